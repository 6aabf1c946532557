/*
 * Subclassing TypeToken keeps ConfigData's generic type at runtime, so Gson can deserialize into
 * it.
 */
package pellevan.saykit.core

import com.google.gson.reflect.TypeToken

internal class ConfigDataTypeToken : TypeToken<ConfigData>()
