/*
 * Builds a new AppVersionProvider on each call from the app dependencies held by ServiceLocator.
 */
package pellevan.saykit.core

internal object AppVersionProviderFactory : () -> AppVersionProvider {
    override fun invoke() =
        AppVersionProvider(ServiceLocator.appDependencies.value)
}
