/*
 * Restores the saved live-update state under the interactor's mutex and publishes the starting
 * timer interval. Because a request takes the same mutex, it cannot run against half-loaded state.
 */
package pellevan.saykit.core

import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

class LiveUpdatesInitLambda(
    val interactor: LiveUpdatesInteractor,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        interactor.mutex.withLock {
            interactor.loadState()
            ServiceLocator.logger.value.debug(
                "[LiveUpdates][Interactor][init] enabled=" + interactor.enabled + ", timer=" +
                    interactor.timer + ", hashes=" + interactor.hashes
            )
            // The timer only runs when live updates are enabled and the interval is positive.
            val timer = if (interactor.enabled && interactor.timer > Duration.ZERO) interactor.timer else Duration.ZERO
            // For example, enabled with a 30-second timer emits 30000, while disabled or a
            // non-positive timer emits 0.
            interactor.updates.emit(TimestampMarker(timer.inWholeMilliseconds))
        }
    }
}
