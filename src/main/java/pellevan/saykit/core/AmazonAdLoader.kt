/*
 * Requests Amazon bids for three ad formats through the shared dtbAdLoader and reports each
 * outcome before returning it unchanged. Every load method builds a DTBAdSize, runs
 * performBidRequest on the loader, then branches on the result inside also. An error logs its code
 * and message and tracks the message, while a bid logs success and tracks the impression URL.
 * Results of any other AdResponse type pass through without logging. AdComponents members are
 * delegated to the same dependencies object.
 */
package pellevan.saykit.core

import com.amazon.device.ads.DTBAdSize

internal class AmazonAdLoader(
    private val delegate: AppDependencies,
) : AdComponents by delegate {
    /**
     * Logger and tracker are fetched from ServiceLocator on every access rather than cached.
     */
    private val sdkLogger: SdkLogger
        get() = ServiceLocator.logger.value
    /**
     * The analytics value is cast to ForwardingTimeProvider on each access, so any other type
     * throws ClassCastException here.
     */
    private val tracker: ForwardingTimeProvider
        get() = ServiceLocator.analytics.value as ForwardingTimeProvider

    /** Loads a banner bid for [width]x[height]. */
    suspend fun loadBanner(width: Int, height: Int, placement: String): AdResponse {
        val size = DTBAdSize(width, height, placement)
        val loader = delegate.dtbAdLoader
        // also leaves the response as returned, so callers get the same object that was logged and
        // tracked.
        return loader.run { performBidRequest(size) }.also {
            when (it) {
                is AmazonAdErrorResult -> {
                    sdkLogger.error("[AdAmazonManager][loadBanner][Error] code=${it.adError.code}, message=${it.adError.message}")
                    tracker.track(
                        "aps_banner_error",
                        extra = it.adError.message
                    )
                }

                is AmazonBidResult -> {
                    sdkLogger.debug("[AdAmazonManager][loadBanner][Success]")
                    tracker.track(
                        "aps_banner_loaded",
                        extra = it.bidResponse.impressionUrl
                    )
                }
            }
        }
    }

    suspend fun loadRewarded(placement: String): AdResponse {
        // Rewarded bids always use a fixed 320x480 video size, and only the placement varies.
        val video = DTBAdSize.DTBVideo(320, 480, placement)
        val loader = delegate.dtbAdLoader
        return loader.run { performBidRequest(video) }.also {
            when (it) {
                is AmazonAdErrorResult -> {
                    sdkLogger.error("[AdAmazonManager][loadRewarded][Error] code=${it.adError.code}, message=${it.adError.message}")
                    tracker.track(
                        "aps_rewarded_error",
                        extra = it.adError.message
                    )
                }

                is AmazonBidResult -> {
                    sdkLogger.debug("[AdAmazonManager][loadRewarded][Success]")
                    tracker.track(
                        "aps_rewarded_loaded",
                        extra = it.bidResponse.impressionUrl
                    )
                }
            }
        }
    }

    suspend fun loadInterstitial(placement: String): AdResponse {
        // The interstitial size comes from the placement alone, with no caller dimensions.
        val interstitialSize = DTBAdSize.DTBInterstitialAdSize(placement)
        val loader = delegate.dtbAdLoader
        return loader.run { performBidRequest(interstitialSize) }.also {
            when (it) {
                is AmazonAdErrorResult -> {
                    sdkLogger.error("[AdAmazonManager][loadInterstitial][Error] code=${it.adError.code}, message=${it.adError.message}")
                    tracker.track(
                        "aps_interstitial_error",
                        extra = it.adError.message
                    )
                }

                is AmazonBidResult -> {
                    sdkLogger.debug("[AdAmazonManager][loadInterstitial][Success]")
                    tracker.track(
                        "aps_interstitial_loaded",
                        extra = it.bidResponse.impressionUrl
                    )
                }
            }
        }
    }
}
