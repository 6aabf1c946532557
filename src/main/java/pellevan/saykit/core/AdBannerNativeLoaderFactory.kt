/*
 * Each invocation builds a new AdBannerNativeLoader from the current app dependencies.
 */
package pellevan.saykit.core

internal object AdBannerNativeLoaderFactory : () -> AdBannerNativeLoader {
    override fun invoke(): AdBannerNativeLoader =
        AdBannerNativeLoader(ServiceLocator.appDependencies.value)
}
