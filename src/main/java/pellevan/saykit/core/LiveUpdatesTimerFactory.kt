/*
 * Builds a new live-updates timer from the located app dependencies on each call.
 */
package pellevan.saykit.core

internal object LiveUpdatesTimerFactory : () -> LiveUpdatesTimer {
    override fun invoke(): LiveUpdatesTimer = LiveUpdatesTimer(ServiceLocator.appDependencies.value)
}
