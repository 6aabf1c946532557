package pellevan.saykit.core

import com.google.gson.reflect.TypeToken

/**
 * A subclass keeps the ConfigData type at runtime for Gson.
 */
class ConfigDataTypeToken : TypeToken<ConfigData>()
