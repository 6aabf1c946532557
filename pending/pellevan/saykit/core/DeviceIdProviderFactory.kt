package pellevan.saykit.core

/**
 * Each call builds a new provider from the app dependencies; nothing is cached here.
 */
object DeviceIdProviderFactory : () -> IDeviceIdProvider {

    override fun invoke(): IDeviceIdProvider {
        val deps = ServiceLocator3.appDependencies()
        return DeviceIdProvider(deps)
    }
}
