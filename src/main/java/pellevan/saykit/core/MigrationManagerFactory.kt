/*
 * Builds a new MigrationManager per call from ServiceLocator's app dependencies.
 */
package pellevan.saykit.core

internal object MigrationManagerFactory : () -> MigrationManager {

    override fun invoke(): MigrationManager {
        val deps = ServiceLocator.appDependencies.value
        return MigrationManager(deps)
    }
}
