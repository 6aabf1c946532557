package pellevan.saykit.core

import android.util.Base64
import com.google.gson.JsonObject

/**
 * The support page request: who asks (app, version, device) and what for (request id, extra).
 */
internal class SupportPageJsonFactory(private val deps: AppDependencies) {
    fun create(requestId: String, extra: String?): String = JsonObject().apply {
        addProperty("request_id", requestId)
        // A null extra is written as a JSON null, not left out.
        addProperty("extra", extra)
        addProperty("app_key", SayKitManager.config.appKey)
        addProperty("package", deps.getAppInfo().packageName)
        addProperty("version", deps.getAppInfo().version.name)
        addProperty("device_id", ServiceLocator.deviceIdProvider.value.deviceId)
        addProperty("platform", "android")
    }.toString()
}

/**
 * Wraps the request JSON as the payload of an unsigned JSON web token.
 */
class JwtEncoder {
    fun encode(json: String): String =
        listOf("""{"alg":"none","typ":"JWT"}""", json).joinToString(".", postfix = ".") {
            Base64.encodeToString(it.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        }
}

/**
 * The support page for a token.
 */
class SupportPageUrlFactory {
    /**
     * The token needs no escaping: Base64url characters and dots are URL-safe.
     */
    fun create(token: String): String = "https://support.sdk-backend.example/?jwt=$token"
}
