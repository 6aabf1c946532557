/*
 * Creates a new AdvertisingIdManager on each call, handing it the shared dependencies taken from
 * the app dependencies in the ServiceLocator.
 */
package pellevan.saykit.core

import pellevan.shared.manager.AdvertisingIdManager

internal object AdvertisingIdProvider : () -> AdvertisingIdManager {
    override fun invoke(): AdvertisingIdManager {
        val services: AppDependencies = ServiceLocator.appDependencies.value as AppDependencies
        return AdvertisingIdManager(services.sharedDependencies)
    }
}
