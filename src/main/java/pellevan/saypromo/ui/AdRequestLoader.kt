/*
 * Returns ad request text for a placement, either decoded from supplied base64 content or fetched
 * over HTTPS. On the fetch path, buildRequestParams collects app, device and placement values from
 * stateMachine, buildRequestUrl turns them into query parameters, and urlFetcher returns the body.
 * Collaborators come from the HttpClientHolder through delegation.
 */
package pellevan.saypromo.ui

import okhttp3.HttpUrl
import java.util.Locale
import pellevan.saypromo.HttpClientHolder
import pellevan.saypromo.SayPromo
import pellevan.shared.util.checkIsActive
import pellevan.shared.util.getAsString
import pellevan.shared.util.getOrEmpty
import pellevan.shared.util.trimOrNullIfBlank

internal class AdRequestLoader(
    deps: HttpClientHolder
): HttpClientHolder by deps {

    // Content that is already known is base64-decoded; otherwise the ad is requested from the server.
    suspend fun loadAdRequest(
        id: PlacementRequest,
        content: String?,
    ): String {
        checkIsActive()

        // Non-null content skips the network, and each branch logs its own event first.
        return if (content != null) {
            eventLogger.logEvent(id, "request_decode_json", null)
            base64Codec.decodeBase64(content)
        } else {
            // buildRequestParams extends StateMachine, so it is called on stateMachine to read its
            // fields.
            val encoded = stateMachine.buildRequestParams(id)

            val request = buildRequestUrl(encoded)
            eventLogger.logEvent(id, "request_load_json", request.getAsString())
            urlFetcher.fetchText(request)
        }
    }

    private fun StateMachine.buildRequestParams(
        id: PlacementRequest,
    ): Map<String, String> {
        val placement = id.placement

        val clientTime = dateTimeFormatter.format(currentDuration.value)
        // deviceInfo is cast to EventTracker here and below, and the cast throws if it holds
        // another type.
        val metrics = (deviceInfo as EventTracker).context.resources.displayMetrics
        val screenHeight = metrics.heightPixels
        val screenWidth = metrics.widthPixels

        // linkedMapOf keeps insertion order, so parameters reach the URL in this order; locale is
        // language_country, such as en_US, or just the language when the country is blank.
        val params = linkedMapOf(
            "bundle" to appInfo.packageName.getOrEmpty(),
            "device" to (deviceInfo as EventTracker).deviceModel.getOrEmpty(),
            "idfa" to advertisingIdManager.value.getOrEmpty(),
            "idfv" to deviceIdManager.value.getOrEmpty(),
            "locale" to Locale.getDefault().run { country.trimOrNullIfBlank()?.let { "${language}_$it" } ?: language }.getOrEmpty(),
            "os" to (deviceInfo as EventTracker).osName.getOrEmpty(),
            "place" to placement.getOrEmpty(),
            "sdk_version" to SayPromo.Version.code.getAsString(),
            "version" to 20.getAsString(),
            "client_time" to clientTime.getOrEmpty(),
            "height" to screenHeight.getAsString(),
            "width" to screenWidth.getAsString()
        )

        return params
    }

    private fun buildRequestUrl(
        params: Map<String, String>,
    ): HttpUrl {
        return HttpUrl.Builder()
            .scheme("https")
            .host("api.saypromo.net")
            .addPathSegment("ad")
            .addPathSegment("request")
            .addQueryParameters(params)
            .build()
    }

    /**
     * addQueryParameter percent-encodes each key and value.
     */
    private fun HttpUrl.Builder.addQueryParameters(params: Map<String, String>): HttpUrl.Builder {
        params.forEach { (key, value) ->
            addQueryParameter(key, value)
        }
        return this
    }
}
