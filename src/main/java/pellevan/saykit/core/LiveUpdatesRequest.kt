package pellevan.saykit.core

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class LiveUpdatesRequest(
    private val manager: LiveUpdatesManager,
    private val strategy: TimerStrategy,
) {
    /**
     * Blocks the caller until the live-updates request for this strategy completes.
     */
    suspend fun request() {
        val interactor = manager.interactor
        // The request must finish even if the caller is cancelled.
        withContext(NonCancellable) {
            interactor.request(strategy)
        }
    }
}
