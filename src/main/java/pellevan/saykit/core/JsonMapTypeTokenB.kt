/*
 * Captures the same Map<String, Any?> type for Gson, as a separate token class.
 */
package pellevan.saykit.core

import com.google.gson.reflect.TypeToken

internal class JsonMapTypeTokenB : TypeToken<Map<String, Any?>>()
