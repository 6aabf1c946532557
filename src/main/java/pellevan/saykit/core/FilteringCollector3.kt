/*
 * Passes downstream only the values that are AdEventMarker instances, and drops anything else
 * without error.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.FlowCollector

internal class FilteringCollector3(
    private val downstream: FlowCollector<AdEventMarker>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is AdEventMarker) downstream.emit(value)
    }
}
