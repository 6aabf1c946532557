package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope

class FlowResetLambda(
    val manager: LiveUpdatesManager,
    val impressionSkipType: ImpressionSkipType,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Asks the store for fresh live updates with the given skip type. The cast requires a
     * LiveUpdatesStore.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (manager.delegate.liveUpdates as LiveUpdatesStore).requestLiveUpdates(skip = impressionSkipType)
    }
}
