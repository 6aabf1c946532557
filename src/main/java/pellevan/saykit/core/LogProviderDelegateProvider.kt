/*
 * Creates a new LogProviderDelegate from ServiceLocator's AppDependencies on every call; the cast
 * throws on another type.
 */
package pellevan.saykit.core

object LogProviderDelegateProvider : () -> LogProviderDelegate {
    override fun invoke(): LogProviderDelegate {
        val dependencies = ServiceLocator.appDependencies.value as AppDependencies
        return LogProviderDelegate(dependencies)
    }
}
