/*
 * Builds a new live-updates repository from the located app dependencies on each call.
 */
package pellevan.saykit.core

internal object LiveUpdatesRepositoryFactory : () -> LiveUpdatesRepository {
    override fun invoke(): LiveUpdatesRepository = LiveUpdatesRepository(ServiceLocator.appDependencies.value)
}
