/*
 * Runs an InterstitialAdFlow inside a channel flow, passes each event to an
 * InterstitialEventHandler, then re-emits it into events.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.onEach

internal suspend fun InterstitialAdManager.collectAdFlow(
) = channelFlow<AdEvent> { InterstitialAdFlow(adUnits, this@collectAdFlow).run(this) }
    .onEach { InterstitialEventHandler(this).invoke(it) }.collect { events.emit(it as AdEvent) }
