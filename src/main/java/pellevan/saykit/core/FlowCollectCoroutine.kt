/*
 * Collects the Boolean flow into the given Unit collector through a NegatedBooleanCollector
 * adapter.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowCollectCoroutine(
    private val flow: Flow<Boolean>,
) {
    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        flow.collect(NegatedBooleanCollector(collector))
    }
}
