/*
 * Builds a fresh AppContextForwarder around the locator's AppDependencies on every invocation.
 */
package pellevan.saykit.core

internal object AppContextForwarderFactory : () -> AppContextForwarder {
    override fun invoke(): AppContextForwarder {
        return AppContextForwarder(ServiceLocator.appDependencies.value)
    }
    
}
