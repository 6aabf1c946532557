package pellevan.saykit.core

/**
 * Builds a LiveUpdatesManager from the shared AppDependencies on each call.
 */
object LiveUpdatesManagerFactory : Function0<LiveUpdatesManager> {
    override fun invoke(): LiveUpdatesManager {
        return LiveUpdatesManager(
            ServiceLocator3.appDependencies.value as AppDependencies
        )
    }
}
