/*
 * Feeds every AdEvent of the flow to the collector through FlowCollectorTarget, returning only
 * when the flow completes.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowCollectorLambda(
    private val flow: Flow<AdEvent>
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        flow.collect(FlowCollectorTarget(collector))
    }
}
