/*
 * Gson type token capturing the same Map<String, Any?> type as StringAnyMapToken.
 */
package pellevan.saykit.core

import com.google.gson.reflect.TypeToken

class StringAnyMapTypeToken : TypeToken<Map<String, Any?>>() {}
