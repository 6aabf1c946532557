/*
 * Collects the held ActivityEvent flow through an ActivityEventCollector that wraps the given
 * collector of nullable Activity values.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FlowCollectLambda(
    private val flow: Flow<ActivityEvent>
) {
    suspend operator fun invoke(collector: FlowCollector<android.app.Activity?>) {
        flow.collect(ActivityEventCollector(collector))
    }
}
