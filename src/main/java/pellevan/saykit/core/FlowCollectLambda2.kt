/*
 * Collects the ActivityEvent flow and sends each event to the given collector as an Activity or
 * null, by way of ActivityFlowMapper; invoke suspends for as long as the flow runs.
 */
package pellevan.saykit.core

import android.app.Activity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FlowCollectLambda2(
    private val flow: Flow<ActivityEvent>
) {
    suspend fun invoke(collector: FlowCollector<Activity?>) {
        flow.collect(ActivityFlowMapper(collector) as FlowCollector<ActivityEvent>)
    }
}
