/*
 * Each call builds a new NetworkSession from the shared app dependencies.
 */
package pellevan.saykit.core

internal object StorageFactory2 : () -> NetworkSession {
    override fun invoke() = NetworkSession(ServiceLocator.appDependencies.value)
}
