/*
 * Builds a new DeviceIdProvider per call from ServiceLocator's app dependencies.
 */
package pellevan.saykit.core

object DeviceIdProviderFactory : () -> DeviceIdProvider {

    override fun invoke(): DeviceIdProvider {
        val deps = ServiceLocator.appDependencies.value
        return DeviceIdProvider(deps)
    }
}
