package pellevan.saykit.core

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes every value on to [downstream] unchanged.
 */
internal class ForwardingCollector(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    /**
     * Suspends until the downstream emit finishes, so backpressure passes straight through.
     */
    override suspend fun emit(value: Any?) = downstream.emit(value)
}
