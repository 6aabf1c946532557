/*
 * Creates a new FileStore from the shared app dependencies on each call.
 */
package pellevan.saykit.core

internal object FileStoreFactory : () -> FileStore {
    override fun invoke(): FileStore {
        return FileStore(ServiceLocator.appDependencies.value)
    }
}
