package pellevan.saykit.core

import com.google.gson.reflect.TypeToken

/**
 * Subclassed so Gson keeps the generic RemoteConfig2 type at runtime.
 */
class ConfigTypeToken : TypeToken<RemoteConfig2>()
