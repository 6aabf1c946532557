/*
 * Verifies an in-app purchase with a server and reports verified purchases to analytics.
 * checkInAppOnServer parses the caller's JSON into ProductTypes, posts that same JSON to a verify
 * URL built from the app key and device identifiers, and parses the reply as AdPlacementType. On
 * success, the raw reply goes to the callback and trackPurchase gets the price, currency and
 * transaction id from the request plus the Adjust token from the reply. The parse, network,
 * rejection and reply-parse failures each hand the callback an empty string. trackPurchase sends
 * the purchase to Adjust, Firebase and, depending on remote config, Facebook.
 */
package pellevan.saykit.core

import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.crashlytics
import com.google.gson.reflect.TypeToken
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import pellevan.saykit.SayKitInAppProductCallback
import pellevan.saykit.util.NetworkError
import pellevan.saykit.core.InAppManagerTutorialTracker as TutorialTracker

internal object InAppManager {
    /**
     * The app key is appended straight after this base, so the base keeps its trailing slash.
     */
    private val verifyUrl: String = "https://live.publisher.example/iap/verify/"

    /**
     * The whole body is one try expression, so an exception from any analytics SDK is logged at
     * debug level and swallowed, and the verification flow that calls this goes on.
     */
    fun trackPurchase(data: PurchaseData) = try {
        // adjust
        if (data.adjustToken.isNotEmpty()) {
            val adjustEvent = AdjustEvent(data.adjustToken).apply {
                setRevenue(data.price.toDouble(), data.currency)
                setOrderId(data.transactionId)
            }
            Adjust.trackEvent(adjustEvent)
        }
        // firebase
        val bundle: Bundle = Bundle().apply {
            putString("currency", data.currency)
            // The value is left out when the price is exactly 0.0f, so such a purchase logs only
            // its currency.
            if (data.price != 0.0f) {
                putFloat("value", data.price)
            }
        }
        Firebase.analytics.logEvent("inapp_purchase", bundle)
        // facebook
        val price = data.price
        val currency = data.currency
        // Both flags must match: disable_fb_purchase_manager 0 with fb_purchase_iap_revenue 1
        // tracks, while 1 and 1, or 0 and 0, do not.
        val shouldTrack =
            SayKitManager.remoteConfig.runtime.disable_fb_purchase_manager != 1 &&
                SayKitManager.remoteConfig.runtime.fb_purchase_iap_revenue == 1
        if (shouldTrack) {
            AnalyticsTracker.trackFacebookPurchase(price, currency)
        }
        TutorialTracker.track(
            event = "iap_sdk_event",
            json = "{ \"price\":${data.price},\"currency\":\"${data.currency}\"}"
        )
    } catch (e: Throwable) {
        Logger.debug(e.message.orEmpty())
    }

    suspend fun checkInAppOnServer(json: String, callback: SayKitInAppProductCallback?) {
        // Gson can return null instead of throwing, for example on empty input, so null is turned
        // into an exception and handled by the same catch.
        val productTypes: ProductTypes = try {
            GsonProvider.gson.fromJson<ProductTypes>(json, object :
                TypeToken<ProductTypes>() {}.type) ?: throw IllegalArgumentException("Failed to deserialize json")
        } catch (e: Throwable) {
            TutorialTracker.track(
                event = "sk_exception",
                json = "Failed to parse InAppRequestData: ${e.message}"
            )
            // On a parse failure the callback gets an empty string and the server is not
            // contacted.
            callInAppProductCallback("", callback)
            return
        }
        // The timestamp is the current time in whole seconds narrowed to Int; the other query
        // values come from services resolved through ServiceLocator.
        val url: HttpUrl = ("$verifyUrl${SayKitManager.config.appKey}" +
            "?idfa=${ServiceLocator.advertisingIdLoader.value.advertisingId}" +
            "&idfv=${ServiceLocator.deviceIdProvider.value.deviceId}" +
            "&version=${ServiceLocator.appInfo.value.version.name}" +
            "&ts=${TimeUtil.currentSeconds().toInt()}" +
            "&saykit=2024043000").toHttpUrl()
        // The body is the caller's JSON string as received, not a re-serialised ProductTypes; the
        // 15-second limit reaches the client as whole seconds.
        val response = postJsonToNetwork(url, 15.seconds, json)
        val responseString: String? = response.getOrNull()
        val error = response.exceptionOrNull()
        // A failed Result holds no string and has an exception, so this catches network failures;
        // error?.message may still be null.
        if (responseString == null || error != null) {
            callInAppProductCallback("", callback)
            ServiceLocator.eventTracker.value.logEvent(
                "iap_sdk_check",
                params = 0,
                event_placement = error?.message
            )
            return
        }
        try {
            val responseData: AdPlacementType = GsonProvider.gson.fromJson<AdPlacementType>(responseString, object :
                TypeToken<AdPlacementType>() {}.type) ?: throw IllegalArgumentException("Failed to deserialize json")
            // Only the reply's success flag decides the outcome; a reply that parses but is not
            // successful counts as a server rejection.
            if (responseData.success) {
                callInAppProductCallback(responseString, callback)
                trackPurchase(PurchaseData().apply {
                    adjustToken = responseData.adjust_iap_token
                    currency = productTypes.currency
                    price = productTypes.price
                    transactionId = productTypes.transaction_id
                })
                // The same event name is used for both outcomes; the first number is 1 here and 0
                // for a rejection.
                TutorialTracker.track(
                    priority = 1,
                    event = "iap_sdk_check",
                    json = "success"
                )
            } else {
                callInAppProductCallback("", callback)
                TutorialTracker.track(
                    priority = 0,
                    event = "iap_sdk_check",
                    json = "serverError"
                )
            }
        } catch (e: Throwable) {
            // Reached when the reply cannot be parsed or when something in the success branch
            // throws; the callback then gets an empty string.
            logCheckError(e)
            callInAppProductCallback("", callback)
        }
    }

    /**
     * Logs any exception from building or executing the request, reports it as sk_exception, and
     * returns it as Result.failure instead of throwing.
     */
    private fun postJsonToNetwork(url: HttpUrl, timeout: Duration, json: String): Result<String> {
        val message = "[InAppManager][postJsonToNetwork] url=$url"
        ServiceLocator.logger.value.debug(message)
        return try {
            val request = Request.Builder().url(url).post(json.toRequestBody("application/json".toMediaType())).build()
            // use closes the response source once its body has been read as UTF-8.
            Result.success(HttpClient.execute(request, timeout.inWholeSeconds).use { it.readUtf8() })
        } catch (e: Throwable) {
            ServiceLocator.logger.value.logThrowable(message, e)
            ServiceLocator.eventTracker.value.logEvent(
                "sk_exception",
                event_placement = message,
                event_source = e.message
            )
            // Only NetworkError failures are recorded in Crashlytics; other failures go only to
            // the log and to analytics.
            if (e is NetworkError) {
                Firebase.crashlytics.recordException(e)
            }
            Result.failure(e)
        }
    }

    private fun logCheckError(e: Throwable) {
        TutorialTracker.track(
            event = "sk_exception",
            json = "[InAppManager] CheckInAppOnServer: ${e.message}"
        )
    }

    /**
     * The result is logged before the null check, so it is logged even when no callback is given;
     * the callback runs on the default dispatcher.
     */
    private suspend fun callInAppProductCallback(
        json: String,
        callback: SayKitInAppProductCallback?
    ) {
        val message = "[InAppManager][callInAppProductCallback] json=$json"
        ServiceLocator.logger.value.debug(message)
        callback ?: return
        withContext(ServiceLocator.coroutineDispatchers.value.defaultDispatcher) {
            callback.onResult(json)
        }
    }
}

// The event forms InAppManager is written with: priority is the first number and json the text
private object InAppManagerTutorialTracker {
    fun track(priority: Int = 0, event: String, json: String?) {
        ServiceLocator.analytics.value.track(event, param1 = priority, extra = json)
    }
}

/**
 * The getter reads ServiceLocator on every access instead of keeping a reference.
 */
private val Logger get() = ServiceLocator.logger.value

private val ServiceLocator.eventTracker get() = analytics

private val ServiceLocator.coroutineDispatchers get() = dispatchers

// params is the first number, event_placement and event_source the two texts
private fun ForwardingTimeProvider.logEvent(
    name: String,
    params: Int = 0,
    event_placement: String? = null,
    event_source: String? = null,
) = track(name, param1 = params, extra = event_placement, extra2 = event_source)

/**
 * Calls the callback function directly with the JSON.
 */
private fun SayKitInAppProductCallback.onResult(json: String) = invoke(json)
