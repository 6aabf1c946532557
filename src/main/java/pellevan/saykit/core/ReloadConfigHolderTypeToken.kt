/*
 * Gson type token that carries the ReloadConfigHolder type, for Gson to use when reading or
 * writing it.
 */
package pellevan.saykit.core

import com.google.gson.reflect.TypeToken

internal class ReloadConfigHolderTypeToken : TypeToken<ReloadConfigHolder>()
