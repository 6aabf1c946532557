package pellevan.saykit.core

import com.google.gson.reflect.TypeToken

/**
 * Subclassed so Gson keeps the generic RuntimeConfig type at runtime.
 */
class ConfigTypeToken : TypeToken<RuntimeConfig>()
