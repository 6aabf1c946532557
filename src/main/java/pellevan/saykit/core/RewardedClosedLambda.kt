/*
 * Watches interstitial loader events for a rewarded close. The shared IntRef, the callback, the
 * scope and the tag all go to InterstitialRewardEventCollector, and collect suspends while events
 * keep coming.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import pellevan.saykit.SayKitRewardedClosedCallback

internal class RewardedClosedLambda(
    private val ref: Ref.IntRef,
    private val callback: SayKitRewardedClosedCallback?,
    private val tag: String
) {
    suspend fun invoke(scope: CoroutineScope) {
        MaxMediation.interstitialLoader.events.collect(InterstitialRewardEventCollector(ref, callback, scope, tag))
    }
}
