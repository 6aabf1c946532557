/*
 * Emits Unit into the owner's updates flow at once and again after each interval, checking for
 * cancellation before starting and after every delay.
 */
package pellevan.saykit.core

import kotlinx.coroutines.delay
import pellevan.shared.util.checkIsActive
import kotlin.time.Duration

private class PeriodicEmitter(
    val owner: LiveUpdatesTimer,
    val interval: Duration,
) {
    suspend operator fun invoke() {
        checkIsActive()
        do {
            owner.updates.emit(Unit)
            delay(interval)
            checkIsActive()
        } while (true)
    }
}
