/*
 * Maps each activity event to an Activity for a downstream collector: events that are
 * ActivityProviderBase pass on their activity, and any other event becomes null.
 */
package pellevan.saykit.core

import android.app.Activity
import kotlinx.coroutines.flow.FlowCollector

internal class ActivityFlowMapper(
    private val downstream: FlowCollector<Activity?>,
) : FlowCollector<ActivityEvent> {
    override suspend fun emit(value: ActivityEvent) {
        downstream.emit((value as? ActivityProviderBase)?.activity)
    }
}
