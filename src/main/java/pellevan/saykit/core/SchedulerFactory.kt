/*
 * Produces a new PlayerPrefsTracker from the app dependencies on each invocation.
 */
package pellevan.saykit.core

object SchedulerFactory : () -> PlayerPrefsTracker {

    override fun invoke(): PlayerPrefsTracker {
        return PlayerPrefsTracker(ServiceLocator.appDependencies.value)
    }
}
