package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope

class FlowCollectionLambda(
    val manager: LiveUpdatesManager,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends for as long as the updates flow keeps emitting. The cast fails unless liveUpdates
     * is a LiveUpdatesStore.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (manager.delegate.liveUpdates as LiveUpdatesStore).updates.collect(
            LiveUpdateEventCollector(manager)
        )
    }
}
