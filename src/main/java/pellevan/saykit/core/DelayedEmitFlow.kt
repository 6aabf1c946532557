/*
 * Suspends for the given duration, then emits one Unit; if cancelled during the delay, it emits
 * nothing.
 */
package pellevan.saykit.core

import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class DelayedEmitFlow(private val duration: Duration) {
    suspend fun collect(collector: FlowCollector<Unit>) {
        delay(duration)
        collector.emit(Unit)
    }
}
