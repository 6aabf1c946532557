/*
 * Captures the RemoteConfigPayload type, nested sections included, so Gson can deserialize it at
 * runtime.
 */
package pellevan.saykit.core

import com.google.gson.reflect.TypeToken

class RemoteConfigPayloadTypeToken : TypeToken<RemoteConfigPayload>()
