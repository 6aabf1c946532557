/*
 * Gson type token that carries the ConfigFetchStatus type, for Gson to use when reading or writing
 * it.
 */
package pellevan.saykit.core

import com.google.gson.reflect.TypeToken

internal class ConfigFetchStatusTypeToken : TypeToken<ConfigFetchStatus>()
