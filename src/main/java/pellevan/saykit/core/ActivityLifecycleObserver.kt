/*
 * Mirrors an activity's lifecycle into ActivityProvider: creation and resume replace its activity
 * state while holding the ActivityProvider lock, and pause and destroy are handed to
 * ActivityProvider's own methods.
 */
package pellevan.saykit.core

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class ActivityLifecycleObserver : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        // The cast assumes the observer is only registered on lifecycles owned by an Activity; any
        // other owner throws ClassCastException.
        val activity = (owner as Activity)
        synchronized(ActivityProvider) {
            ServiceLocator.logger.value.debug("[CurrentActivity][onCreate] activity=$activity")
            ActivityProvider.activityState.value = ActivityState.Created(activity)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Unregisters first, so the destroyed activity sends no further callbacks to this
        // observer.
        owner.lifecycle.removeObserver(this)
        ActivityProvider.remove(owner as Activity)
    }

    override fun onPause(owner: LifecycleOwner) {
        ActivityProvider.pause(owner as Activity)
    }

    override fun onResume(owner: LifecycleOwner) {
        val activity = owner as Activity
        synchronized(ActivityProvider) {
            ServiceLocator.logger.value.debug("[CurrentActivity][onResume] activity=$activity")
            ActivityProvider.activityState.value = ActivityState.Resumed(activity)
        }
    }
}
