/*
 * Builds one MAX interstitial per ad unit ID on the first usable call. It then launches
 * collectAdFlow in a coroutine and hands the placement's bid response or error to every unit as a
 * local extra. currentIndex picks which unit a caller loads.
 */
package pellevan.saykit.core

import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Manages MAX interstitial ads across multiple ad units.
 */
internal class InterstitialAdManager(
    private val delegate: AppDependencies,
) : AdServices by delegate {

    /**
     * Set before any unit is built, so every later call returns early.
     */
    private var initialized = false
    val adUnits = ArrayList<MaxInterstitialAd>()
    var currentIndex = 0
    val events = MutableSharedFlow<AdEvent>()

    suspend fun initIfNeeded(
        sdk: AppLovinSdk?,
        interstitialAdId: String?,
        b2bAdUnitIds: List<String>?
    ) {
        logger.debug("[AdInterstitial][initIfNeeded] amazonAdId=$interstitialAdId, maxAdId=$b2bAdUnitIds")
        // A null SDK or an empty ID list returns before the flag is set, so a later call can still
        // initialize.
        val applovinSdk = sdk ?: return
        if (b2bAdUnitIds.isNullOrEmpty()) return
        if (initialized) return
        initialized = true

        val activity = ActivityProvider.getActivity()

        for (unitId in b2bAdUnitIds) {
            adUnits.add(MaxInterstitialAd(unitId, applovinSdk, activity))
        }

        CoroutineLauncher.launchInScope(
            block = { collectAdFlow() }
        )

        // Without a placement ID the units get no extra, and other result types are ignored.
        if (interstitialAdId != null) {
            when (val result = adPlacement.loadInterstitial(interstitialAdId)) {
                is AmazonAdErrorResult -> {
                    for (unit in adUnits) {
                        unit.setLocalExtraParameter("amazon_ad_error", result.adError)
                    }
                }

                is AmazonBidResult -> {
                    for (unit in adUnits) {
                        unit.setLocalExtraParameter("amazon_ad_response", result.bidResponse)
                    }
                }

                else -> { }
            }
        }

        // Retries are turned off only when there are several units. For example, two IDs flag both
        // units, while one ID leaves its unit unflagged.
        if (adUnits.size > 1) {
            for (unit in adUnits) {
                unit.setExtraParameter("disable_auto_retries", "true")
            }
        }
    }
}
