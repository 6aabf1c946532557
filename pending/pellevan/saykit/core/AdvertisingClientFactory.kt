package pellevan.saykit.core

import pellevan.shared.platform.AdvertisingClient

/**
 * Casts the shared dependency container to ModuleComponents; it fails with ClassCastException if
 * another type is registered.
 */
internal fun createAdvertisingClient(): Any {
    val delegatingComponents = ServiceLocator.appDependencies.value as ModuleComponents
    return AdvertisingClient(delegatingComponents)
}
