/*
 * Passes only ActivityProviderBase values to the wrapped collector and silently drops every other
 * value.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.FlowCollector

internal class ReferrerFilteringCollector (
    private val collector: FlowCollector<Any>
):FlowCollector<Any> {
    override suspend
    fun emit(value: Any){
        when(value){
            is ActivityProviderBase -> collector.emit(value)
            else -> {}
        }
    }
}
