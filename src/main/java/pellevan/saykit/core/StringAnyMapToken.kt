/*
 * Subclassing TypeToken keeps the generic Map<String, Any?> type visible to Gson at runtime.
 */
package pellevan.saykit.core

import com.google.gson.reflect.TypeToken

class StringAnyMapToken : TypeToken<Map<String, Any?>>() {}
