package pellevan.saykit.core

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import pellevan.shared.util.clear

/**
 * Drives periodic emissions on updates; one timer at most runs at a time, since each start clears
 * the scope first.
 */
class LiveUpdatesTimer internal constructor(private val source: AppDependencies) {

    val updates: MutableSharedFlow<Unit> = MutableSharedFlow()
    private val scope = CoroutineScope(EmptyCoroutineContext)
    private var duration = Duration.ZERO

    fun startTimer(d: Duration) {
        // A zero or negative duration stops the timer. The stored duration is cleared too, so a
        // later call with the earlier duration starts the timer again.
        if (d <= Duration.ZERO) {
            ServiceLocator.logger.value.debug("[LiveUpdates][Timer][stop]")
            duration = Duration.ZERO
            scope.clear()
            return
        }
        // Same duration as the running timer: leave it alone rather than reset its phase.
        if (d == duration) return
        duration = d
        ServiceLocator.logger.value.debug("[LiveUpdates][Timer][stop]")
        scope.clear()
        ServiceLocator.logger.value.debug("[LiveUpdates][Timer][start] duration=$d")
        scope.launch(ServiceLocator.dispatchers.value.getDefaultDispatcher()) {
            // Emits one tick per period until the scope is cleared.
            while (true) {
                delay(d)
                updates.emit(Unit)
            }
        }
    }
}
