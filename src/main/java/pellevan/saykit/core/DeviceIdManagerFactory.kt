/*
 * Builds a new DeviceIdManager per call from the sharedDependencies of ServiceLocator's app
 * dependencies.
 */
package pellevan.saykit.core

import pellevan.shared.manager.DeviceIdManager

object DeviceIdManagerFactory : () -> DeviceIdManager {

    override fun invoke(): DeviceIdManager {
        return DeviceIdManager(ServiceLocator.appDependencies.value.sharedDependencies)
    }
}
