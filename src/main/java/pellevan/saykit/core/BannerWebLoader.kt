/*
 * Builds a MAX banner view, optionally tagged with an Amazon bid or error fetched beforehand, and
 * waits for its first load outcome. initIfNeeded fills the shared state flow once, and loadBanner
 * suspends until that value is non-null, so loading never goes past that point before initIfNeeded
 * has finished. A collector then loads the view and relays its events through a shared flow. An
 * impression hands the view, scope and event streams to an AdBannerWebLoader, while any other
 * first marked event frees them and yields null.
 */
package pellevan.saykit.core

import android.content.Context
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdk
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class BannerWebLoader(
    val source: AppDependencies,
) : AdHost {
    /**
     * Null until initIfNeeded does its work, then Unit when no Amazon id applies, or whatever the
     * Amazon banner load returned.
     */
    private val stateFlow = MutableStateFlow<Any?>(null)
    private var initialized = false

    override val logger: SdkLogger
        get() = ServiceLocator.logger.value

    override val adPlacement: AmazonAdLoader
        get() = source.adPlacement

    override val context: Context
        get() = source.context

    suspend fun initIfNeeded(format: MaxAdFormat, amazonLeaderAdId: String?, amazonNormalAdId: String?) {
        logger.debug("[AdBannerWebLoader][initIfNeeded] amazonLeaderAdId=" + amazonLeaderAdId + ", amazonNormalAdId=" + amazonNormalAdId)
        // The flag is set before the suspending Amazon load, so every later call returns here at
        // once, even one with another format or other ids.
        if (initialized) return

        initialized = true

        // LEADER uses the leader id and every other format uses the normal one; for example,
        // LEADER with a null leader id stores Unit and skips Amazon.
        val amazonAdId = if (format == MaxAdFormat.LEADER) amazonLeaderAdId else amazonNormalAdId
        if (amazonAdId == null) {
            stateFlow.value = Unit
        } else {
            val size = format.size
            stateFlow.value = adPlacement.loadBanner(size.width, size.height, amazonAdId)
        }
    }

    suspend fun loadBanner(sdk: AppLovinSdk, format: MaxAdFormat, maxAdId: String?): AdBannerWebLoader? {
        logger.debug("[AdBannerWebLoader][load] maxAdId=" + maxAdId)
        if (maxAdId == null) return null

        val adView = MaxAdView(maxAdId, format, sdk, context)

        // Unit or any other result type matches neither branch, which leaves the view without
        // Amazon extras.
        when (val amazonAd = stateFlow.filterNotNull().first()) {
            is AmazonAdErrorResult -> {
                adView.setLocalExtraParameter("amazon_ad_error", amazonAd.adError)
            }
            is AmazonBidResult -> {
                adView.setLocalExtraParameter("amazon_ad_response", amazonAd.bidResponse)
            }
        }

        // The collector loads the ad once it has set the view's listeners, and runs after this
        // coroutine has subscribed below (one logic thread), so no load event is lost.
        val channel = MutableSharedFlow<Any?>()
        val scope = CoroutineLauncher.launchInScope(
            block = { BannerAdFlowCollector(this@BannerWebLoader, adView, channel).collect() }
        )
        val adEvent = channel
            .filterIsInstance<AdEventMarker>()
            .first()

        adView.stopAutoRefresh()
        when (adEvent) {
            is ImpressionAdEvent -> {
                // Recorded and unknown events are read from the same channel, mapped to their ads.
                return AdBannerWebLoader(
                    adEvent.ad,
                    channel.filterIsInstance<MaxAdRecorded>().map { it.ad },
                    channel.filterIsInstance<UnknownAdEvent>().map { it.ad },
                    adView,
                    this,
                    scope,
                )
            }
            // NoOpTag: the load failed; its collector and view are released here, as nothing
            // else holds them.
            else -> {
                scope.cancel()
                adView.destroy()
                return null
            }
        }
    }
}
