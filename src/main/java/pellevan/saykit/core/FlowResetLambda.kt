package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope

class FlowResetLambda(
    val manager: LiveUpdatesManager,
    val impressionSkipType: ImpressionSkipType,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Asks the interactor for fresh live updates with the given skip type.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        manager.interactor.request(impressionSkipType)
    }
}
