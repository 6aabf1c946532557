/*
 * Builds a new ExternalBrowser from the locator's AppDependencies on every call.
 */
package pellevan.saykit.core

internal object ExternalBrowserFactory : () -> ExternalBrowser {
    override fun invoke(): ExternalBrowser {
        return ExternalBrowser(ServiceLocator.appDependencies.value)
    }
    
}
