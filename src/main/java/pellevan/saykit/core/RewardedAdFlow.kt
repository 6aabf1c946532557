/*
 * Turns the callbacks of a group of rewarded ads into events in a producer channel.
 */
package pellevan.saykit.core

import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxRewardedAd
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class RewardedAdFlow(
    private val ads: List<MaxRewardedAd>,
    private val owner: RewardedAdLoader
) {
    /**
     * Each ad gets a listener and a revenue listener that send into the scope; awaitClose keeps
     * the producer open until the channel closes, then clears every listener.
     */
    suspend fun run(scope: ProducerScope<AdEventTag>) {
        for (ad in ads) {
            ad.setListener(RewardedAdChannelListener(scope, owner, ads))
            ad.setRevenueListener({ revenueAd -> sendAdEvent(scope, revenueAd) })
        }
        scope.awaitClose(RewardedAdListenerReset(ads))
    }

    private fun sendAdEvent(scope: ProducerScope<AdEventTag>, ad: MaxAd) {
        // trySend does not suspend, so an event that the channel cannot accept is dropped.
        scope.trySend(RevenueAdEvent(ad))
    }
}
