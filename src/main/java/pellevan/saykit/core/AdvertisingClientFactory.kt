/*
 * Builds an AdvertisingClient from the shared dependencies inside ServiceLocator's app
 * dependencies.
 */
package pellevan.saykit.core

import pellevan.shared.platform.AdvertisingClient

internal fun createAdvertisingClient(): AdvertisingClient {
    val delegatingComponents = ServiceLocator.appDependencies.value.sharedDependencies
    return AdvertisingClient(delegatingComponents)
}
