package pellevan.saykit.core

import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.sdk.AppLovinSdk
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.MutableSharedFlow

internal class RewardedAdLoader(
    host: AppDependencies,
) : AdServices by host {
    @JvmField
    val rewardedAds = ArrayList<MaxRewardedAd>()
    val events = MutableSharedFlow<AdEventTag>()
    var initialized = false
    @JvmField
    var counter = 0

    suspend fun initIfNeeded(sdk: AppLovinSdk?, amazonAdUnitId: String?, adUnitIds: List<String>?) {
        logger.debug(
            "[AdRewardedLoader][initIfNeeded] amazonAdId=$amazonAdUnitId, maxAdIds=$adUnitIds"
        )

        // The flag is set before any suspension, so a second caller returns early instead of
        // creating duplicate ads.
        if (sdk == null || adUnitIds == null || adUnitIds.isEmpty() || initialized) {
            return
        }
        initialized = true

        // Suspends until an activity exists, since MAX rewarded instances are created against one.
        val activity = ActivityProvider.awaitActivity()

        adUnitIds.forEach {
            // One rewarded ad per unit id, kept in the order given.
            MaxRewardedAd.getInstance(it, sdk, activity).also { ad -> rewardedAds.add(ad) }
        }
        // Only the event collection starts here; the first load comes after this returns
        // (RewardedAdLoadCoroutine), so it carries the extras below.
        CoroutineLauncher.launchInScope(block = LoadRewardedLambda(this@RewardedAdLoader))

        amazonAdUnitId?.also { adId ->
            when (val result = adPlacement.loadRewarded(adId)) {
                is AmazonBidResult -> {
                    // The same bid response is attached to every rewarded ad.
                    rewardedAds.forEach { it.setLocalExtraParameter("amazon_ad_response", result.bidResponse) }
                }

                is AmazonAdErrorResult -> {
                    rewardedAds.forEach { it.setLocalExtraParameter("amazon_ad_error", result.adError) }
                }

                else -> {}
            }
        }

        // Several ad units take turns, so MAX must not retry each one on its own.
        if (rewardedAds.size > 1) {
            // With a single unit, MAX keeps its own retries.
            rewardedAds.forEach { it.setExtraParameter("disable_auto_retries", "true") }
        }
    }

    companion object {
        // For the Java listener, which cannot call the mangled trySend
        @JvmStatic
        fun sendEvent(scope: ProducerScope<AdEventTag>, event: AdEventTag) {
            scope.trySend(event)
        }
    }
}
