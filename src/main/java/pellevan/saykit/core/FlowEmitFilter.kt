/*
 * Wraps a flow collector and forwards only MaxAdHolder2 values downstream, silently dropping every
 * other value.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.FlowCollector

class FlowEmitFilter(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is MaxAdHolder2) {
            this.downstream.emit(value)
        }
    }
}
