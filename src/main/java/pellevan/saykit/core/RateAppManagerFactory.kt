/*
 * Builds a new RateAppManager from the locator's AppDependencies on every call.
 */
package pellevan.saykit.core

internal object RateAppManagerFactory : () -> RateAppManager {
    override fun invoke(): RateAppManager {
        return RateAppManager(ServiceLocator.appDependencies.value)
    }
    
}
