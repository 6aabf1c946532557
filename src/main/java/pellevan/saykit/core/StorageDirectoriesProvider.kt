/*
 * Each call builds a new StorageDirectories from the shared app dependencies.
 */
package pellevan.saykit.core

object StorageDirectoriesProvider : Function0<StorageDirectories> {
    override fun invoke(): StorageDirectories {
        val deps = ServiceLocator.appDependencies.value
        return StorageDirectories(deps)
    }
}
