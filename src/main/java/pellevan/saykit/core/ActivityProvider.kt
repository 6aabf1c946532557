package pellevan.saykit.core

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * The states ActivityLifecycleObserver writes into ActivityProvider.activityState.
 * None is the state before any activity, Destroyed the state after the current one is gone.
 */
internal object ActivityState {
    @JvmField val None: ActivityEvent = DefaultActivityEvent.INSTANCE
    @JvmField val Destroyed: ActivityEvent = SingletonActivityEvent.INSTANCE

    fun Created(activity: Activity): ActivityEvent = ActivityProvider2(activity)
    fun Paused(activity: Activity): ActivityEvent = ActivityProviderImplB(activity)
    fun Resumed(activity: Activity): ActivityEvent = ActivityProviderImplC(activity)
}

/**
 * The registry of the game's current activity. Activities are attached through
 * ActivityLifecycleObserver, which writes their lifecycle states here.
 */
internal object ActivityProvider {
    /**
     * Starts at None, so every flow sees no activity until the observer writes the first lifecycle
     * state.
     */
    @JvmField val activityState = MutableStateFlow(ActivityState.None)

    /** The current activity (created, resumed or paused), null when there is none. */
    private val activityFlow: Flow<Activity?> =
        flow { activityState.collect(ActivityFlowMapper(this)) }.distinctUntilChanged { a, b -> a === b }

    /** The resumed activity, null while no activity is in the foreground. */
    @JvmField val foregroundFlow: Flow<Activity?> =
        flow { activityState.collect(ActivityEventCollector(this)) }.distinctUntilChanged { a, b -> a === b }

    /** True while an activity is in the foreground (app visible). */
    @JvmField val flow: Flow<Boolean> =
        flow { foregroundFlow.collect(ActivityPresenceCollector(this)) }.distinctUntilChanged()

    /** True while the game is played, that is while an activity is in the foreground. */
    @JvmField val playingTimeFlow: Flow<Boolean> = flow

    /**
     * Repeats are dropped by identity, so one activity moving between resumed and paused emits
     * nothing new.
     */
    fun activities(): Flow<Activity?> = activityFlow

    /**
     * One activity going resumed, paused, resumed emits the activity, then null, then the same
     * instance again.
     */
    fun foregroundActivities(): Flow<Activity?> = foregroundFlow

    /** The current activity, or null when there is none. */
    fun currentActivity(): Activity? = (activityState.value as? ActivityProviderBase)?.activity

    /** Suspends until there is an activity, then returns it. */
    suspend fun getActivity(): Activity = activities().first(::hasActivity) as Activity

    /** Suspends until an activity is in the foreground, then returns it. */
    suspend fun awaitActivity(): Activity = foregroundActivities().first(::hasActivity) as Activity

    /** Attaches an activity: its lifecycle is followed from now on. */
    fun attach(owner: LifecycleOwner) {
        // Each call adds a new observer, so attaching the same owner twice follows its lifecycle
        // twice.
        owner.lifecycle.addObserver(ActivityLifecycleObserver())
    }

    /** Marks the activity paused if it is the current one. */
    fun pause(activity: Activity) {
        // The lock makes the check and the write one step against other pause and remove calls.
        synchronized(this) {
            val current = currentActivity() ?: return
            // The state changes only when the comparator matches the current activity; otherwise
            // nothing is written.
            if (ActivityIdentityComparator(current, activity)) {
                activityState.value = ActivityState.Paused(activity)
            }
        }
    }

    /** Forgets the activity if it is the current one. */
    fun remove(activity: Activity) {
        synchronized(this) {
            // With no current activity there is nothing to forget, and the state is left as it is.
            val current = currentActivity() ?: return
            if (ActivityIdentityComparator(current, activity)) {
                activityState.value = ActivityState.Destroyed
            }
        }
    }
}
