/*
 * Counts started activities for ActivityTracker: each start adds one and each stop subtracts one,
 * and every other lifecycle event is ignored.
 */
package pellevan.saykit.core

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Keeps ActivityTracker.activityCount at the number of started activities, so 0 means the app is
 * in the background.
 */
internal class ActivityLifecycleCallbacks(
    private val tracker: ActivityTracker,
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityStarted(activity: Activity) {
        // Android starts the next activity before stopping the previous one, so switching
        // activities never drops the count to 0.
        tracker.activityCount++
    }

    override fun onActivityStopped(activity: Activity) {
        tracker.activityCount--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
