/*
 * Gson type token capturing Map<String?, *>? for generic deserialization.
 */
package pellevan.saykit.core

import com.google.gson.reflect.TypeToken

internal class StringMapTypeToken : TypeToken<Map<String?, *>?>()
