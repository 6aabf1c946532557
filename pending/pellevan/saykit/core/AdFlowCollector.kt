package pellevan.saykit.core

import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.onEach

/**
 * Each interstitial event passes through InterstitialEventHandler before being collected into
 * events.
 */
private suspend fun InterstitialAdManager.collectAdFlow(
) = channelFlow(InterstitialAdFlow(ads, this)).onEach(InterstitialEventHandler(this)).collect(events)
