/*
 * Captures the RemoteConfig type so Gson can deserialize it at runtime.
 */
package pellevan.saykit.core

import com.google.gson.reflect.TypeToken

internal class InAppProductTypeToken : TypeToken<RemoteConfig>()
