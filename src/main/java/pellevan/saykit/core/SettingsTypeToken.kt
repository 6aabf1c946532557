/*
 * Captures AnrServiceConfig as a Gson TypeToken for deserializing that settings type.
 */
package pellevan.saykit.core

import com.google.gson.reflect.TypeToken

class SettingsTypeToken : TypeToken<AnrServiceConfig>()
