/*
 * Turns a Boolean flow into signals: each false emits Unit downstream, and each true is dropped.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.FlowCollector

internal class NegatedBooleanCollector(
    private val downstream: FlowCollector<Unit>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) {
            downstream.emit(Unit)
        }
    }
}
