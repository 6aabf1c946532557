/*
 * Runs an InterstitialEventCollector, built from the stored counter, callback, placement id and
 * the given scope, over the MAX interstitial loader's events, suspending while they are collected.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope
import pellevan.saykit.SayKitInterstitialClosedCallback
import kotlin.jvm.internal.Ref

internal class ClosedCallbackCollector(
    val counter: Ref.IntRef,
    val closedCallback: SayKitInterstitialClosedCallback?,
    val placementId: String,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val events = MaxMediation.interstitialLoader.events
        events.collect(InterstitialEventCollector(counter, closedCallback, scope, placementId))
    }
}
