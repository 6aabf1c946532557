/*
 * Maps each nullable activity from upstream to a presence flag, emitting true downstream whenever
 * it is non-null.
 */
package pellevan.saykit.core

import android.app.Activity

import kotlinx.coroutines.flow.FlowCollector

internal class ActivityPresenceCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<Activity?> {
    override suspend fun emit(value: Activity?) {
        downstream.emit(value != null)
    }
}
