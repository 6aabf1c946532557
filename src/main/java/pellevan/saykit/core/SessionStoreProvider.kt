/*
 * Creates a new SessionStore from ServiceLocator's AppDependencies each time it is invoked.
 */
package pellevan.saykit.core

object SessionStoreProvider : () -> SessionStore {
    override fun invoke(): SessionStore {
        val dependencies = ServiceLocator.appDependencies.value as AppDependencies
        return SessionStore(dependencies)
    }
}
