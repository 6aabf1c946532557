/*
 * Each call builds a fresh ActivityTracker from the shared app dependencies.
 */
package pellevan.saykit.core

object ActivityTrackerProvider : Function0<ActivityTracker> {
    override fun invoke(): ActivityTracker {
        val deps = ServiceLocator.appDependencies.value
        return ActivityTracker(deps)
    }
}
