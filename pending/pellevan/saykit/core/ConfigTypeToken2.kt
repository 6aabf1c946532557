package pellevan.saykit.core

import com.google.gson.reflect.TypeToken

/**
 * Keeps the generic type InAppConfig for Gson, which erasure would otherwise drop.
 */
internal class ConfigTypeToken2 : TypeToken<InAppConfig>()
