package pellevan.saykit.core

/**
 * Each call builds new device info from the app dependencies; nothing is cached here.
 */
object DeviceInfoFactory : () -> IDeviceInfo {

    override fun invoke(): IDeviceInfo {
        val deps = ServiceLocator3.appDependencies()
        return DeviceInfo(deps)
    }
}
