/*
 * Suspends until the activity flow, or its foreground-only variant, emits a non-null Activity,
 * then returns that first one.
 */
package pellevan.saykit.core

import android.app.Activity
import kotlinx.coroutines.flow.first

internal class ActivityFinder {
    suspend fun firstActivity() =
        activities.first(::hasActivity) as Activity

    suspend fun firstForegroundActivity() =
        foregroundActivities.first(::hasActivity) as Activity

    private val activities = ActivityProvider.activities()
    private val foregroundActivities = ActivityProvider.foregroundActivities()
}
