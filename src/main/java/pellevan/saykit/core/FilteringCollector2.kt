/*
 * Collector that passes only MaxAdRecorded values downstream; any other value, including null, is
 * dropped.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector2(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is MaxAdRecorded) {
            downstream.emit(value)
        }
    }
}
