package pellevan.saykit.core

import com.amazon.device.ads.DTBAdSize

class AmazonAdLoader(
    private val delegate: AppDependencies,
) : AdComponents by delegate {

    /** Loads a banner bid for [width]x[height]. */
    suspend fun loadBanner(width: Int, height: Int, placement: String): AdResponse {
        // Banner slot size comes from the caller; rewarded and interstitial sizes are built from
        // the placement alone.
        val size = DTBAdSize(width, height, placement)
        val loader = delegate.dtbAdLoader
        // The bid result is returned unchanged whatever its type; the when below only logs and
        // records events.
        return loader.run { performBidRequest(size) }.also {
            // Response types other than error and bid pass through with no log or event.
            when (it) {
                is AmazonAdErrorResult -> {
                    // Both code and message go to the log, but only the message goes into the
                    // tracked event.
                    delegate.logger.error("[AdAmazonManager][loadBanner][Error] code=${it.adError.code}, message=${it.adError.message}")
                    EventUtils.logEvent(
                        delegate.storage,
                        "aps_banner_error",
                        message = it.adError.message
                    )
                }

                is AmazonBidResult -> {
                    delegate.logger.debug("[AdAmazonManager][loadBanner][Success]")
                    // The impression URL of the bid is stored as the event message.
                    EventUtils.logEvent(
                        delegate.storage,
                        "aps_banner_loaded",
                        message = it.bidResponse.impressionUrl
                    )
                }
            }
        }
    }

    suspend fun loadRewarded(placement: String): AdResponse {
        // Rewarded video bids always request a fixed 320x480 size.
        val video = DTBAdSize.DTBVideo(320, 480, placement)
        val loader = delegate.dtbAdLoader
        return loader.run { performBidRequest(video) }.also {
            when (it) {
                is AmazonAdErrorResult -> {
                    delegate.logger.error("[AdAmazonManager][loadRewarded][Error] code=${it.adError.code}, message=${it.adError.message}")
                    EventUtils.logEvent(
                        delegate.storage,
                        "aps_rewarded_error",
                        message = it.adError.message
                    )
                }

                is AmazonBidResult -> {
                    delegate.logger.debug("[AdAmazonManager][loadRewarded][Success]")
                    EventUtils.logEvent(
                        delegate.storage,
                        "aps_rewarded_loaded",
                        message = it.bidResponse.impressionUrl
                    )
                }
            }
        }
    }

    suspend fun loadInterstitial(placement: String): AdResponse {
        // Interstitial bids carry no size; only the placement identifies the slot.
        val intersttApiSize = DTBAdSize.DTBInterstitialAdSize(placement)
        val loader = delegate.dtbAdLoader
        return loader.run { performBidRequest(intersttApiSize) }.also {
            when (it) {
                is AmazonAdErrorResult -> {
                    delegate.logger.error("[AdAmazonManager][loadInterstitial][Error] code=${it.adError.code}, message=${it.adError.message}")
                    EventUtils.logEvent(
                        delegate.storage,
                        "aps_interstitial_error",
                        message = it.adError.message
                    )
                }

                is AmazonBidResult -> {
                    delegate.logger.debug("[AdAmazonManager][loadInterstitial][Success]")
                    EventUtils.logEvent(
                        delegate.storage,
                        "aps_interstitial_loaded",
                        message = it.bidResponse.impressionUrl
                    )
                }
            }
        }
    }
}
