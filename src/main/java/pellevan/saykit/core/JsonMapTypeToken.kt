/*
 * Captures the generic type Map<String, Any?> so Gson can deserialize JSON objects into it.
 */
package pellevan.saykit.core

import com.google.gson.reflect.TypeToken

internal class JsonMapTypeToken : TypeToken<Map<String, Any?>>()
