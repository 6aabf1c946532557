/*
 * Creates a new LiveUpdatesManager on each call from the locator's app dependencies.
 */
package pellevan.saykit.core

object LiveUpdatesManagerFactory : Function0<LiveUpdatesManager> {
    override fun invoke(): LiveUpdatesManager {
        return LiveUpdatesManager(
            ServiceLocator.appDependencies.value as AppDependencies
        )
    }
}
