/*
 * Forwards each activity event downstream: an ActivityProviderImplC event passes on its activity,
 * and every other event is emitted as null.
 */
package pellevan.saykit.core

import android.app.Activity
import kotlinx.coroutines.flow.FlowCollector

class ActivityEventCollector(
    private val downstream: FlowCollector<Activity?>,
) : FlowCollector<ActivityEvent> {
    override suspend fun emit(value: ActivityEvent) {
        if (value is ActivityProviderImplC) downstream.emit(value.activity)
        else downstream.emit(null)
    }
}
