/*
 * Runs the rewarded-ad flow inside a channelFlow, logs every emitted tag and forwards it to the
 * owner's events collector. The scope argument is unused, and collect suspends until the flow
 * completes.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.onEach

internal class LoadRewardedLambda(
    private val owner: RewardedAdLoader,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val ads = owner.rewardedAds
        val flow = channelFlow<AdEventTag> { RewardedAdFlow(ads, owner).run(this) }
        val onEach = flow.onEach(RewardedEventLogger(owner))
        onEach.collect(owner.events)
    }
}
