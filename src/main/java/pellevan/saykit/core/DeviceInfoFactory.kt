/*
 * Builds a new DeviceInfo per call from ServiceLocator's app dependencies.
 */
package pellevan.saykit.core

object DeviceInfoFactory : () -> DeviceInfo {

    override fun invoke(): DeviceInfo {
        val deps = ServiceLocator.appDependencies.value
        return DeviceInfo(deps)
    }
}
