/*
 * An internal factory that builds a new LiveUpdatesInteractor from the service locator's app
 * dependencies on each call.
 */
package pellevan.saykit.core

internal object LiveUpdatesInteractorFactory : Function0<LiveUpdatesInteractor> {
    override fun invoke(): LiveUpdatesInteractor {
        return LiveUpdatesInteractor(
            ServiceLocator.appDependencies.value as AppDependencies
        )
    }
}
