/*
 * Passes on only UnknownAdEvent values and silently drops every other value, including null.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector5(
    private val downstream: FlowCollector<UnknownAdEvent>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is UnknownAdEvent) {
            downstream.emit(value)
        }
    }
}
