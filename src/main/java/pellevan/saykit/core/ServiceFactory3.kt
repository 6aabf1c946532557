/*
 * Each call builds a new AdBannerManager from the shared app dependencies.
 */
package pellevan.saykit.core

internal object ServiceFactory3 : () -> AdBannerManager {
    override fun invoke() = AdBannerManager(
        ServiceLocator.appDependencies.value,
    )
}
