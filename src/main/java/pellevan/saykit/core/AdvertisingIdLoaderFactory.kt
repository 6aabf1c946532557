/*
 * Builds a new AdvertisingIdLoader on each call from the app dependencies held by the
 * ServiceLocator.
 */
package pellevan.saykit.core

internal object AdvertisingIdLoaderFactory : () -> AdvertisingIdLoader {
    override fun invoke(): AdvertisingIdLoader {
        val services = ServiceLocator.appDependencies.value as AppDependencies
        return AdvertisingIdLoader(services)
    }
}
