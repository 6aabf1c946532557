/*
 * Creates a new PlayingTimeTracker from the app dependencies each time it is invoked.
 */
package pellevan.saykit.core

object SessionTrackerFactory : () -> PlayingTimeTracker {

    override fun invoke(): PlayingTimeTracker {
        return PlayingTimeTracker(ServiceLocator.appDependencies.value)
    }
}
