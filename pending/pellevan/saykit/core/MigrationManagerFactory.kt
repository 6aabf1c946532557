package pellevan.saykit.core

/**
 * Each call builds a new manager from the app dependencies; nothing is cached here.
 */
object MigrationManagerFactory : () -> MigrationManager {

    override fun invoke(): MigrationManager {
        val deps = ServiceLocator3.appDependencies()
        return MigrationManager(deps)
    }
}
