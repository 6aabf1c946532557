package pellevan.saykit.core

import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that filters [MaxAdInfo] values and forwards them to [downstream].
 */
internal class FilteringCollector(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    /**
     * Values that are not MaxAdInfo are dropped silently, so downstream only sees ad info events.
     */
    override suspend fun emit(value: Any?) {
        if (value is MaxAdInfo) {
            downstream.emit(value)
        }
    }
}
