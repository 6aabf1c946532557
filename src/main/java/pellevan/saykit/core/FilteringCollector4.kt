/*
 * Passes only MaxAdHolderB values to the wrapped collector and drops everything else, null
 * included.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.FlowCollector

private class FilteringCollector4(
    val collector: FlowCollector<Any>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is MaxAdHolderB) collector.emit(value)
    }
}
