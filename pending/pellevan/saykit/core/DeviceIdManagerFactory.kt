package pellevan.saykit.core

import pellevan.shared.manager.DeviceIdManager

/**
 * Each call builds a new manager from the app dependencies; nothing is cached here.
 */
object DeviceIdManagerFactory : () -> IDeviceIdManager {

    override fun invoke(): IDeviceIdManager {
        return DeviceIdManager(ServiceLocator3.appDependencies())
    }
}
