package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope

class FlowCollectionLambda(
    val manager: LiveUpdatesManager,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends for as long as the interactor's updates flow keeps emitting; each update goes to
     * LiveUpdateEventCollector.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        manager.interactor.updates.collect(
            LiveUpdateEventCollector(manager)
        )
    }
}
