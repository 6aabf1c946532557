/*
 * Creates a new DeviceIdManager on each call, backed by the DependenciesImpl passed in here.
 */
package pellevan.saypromo

import pellevan.shared.manager.DeviceIdManager

internal class DeviceIdManagerProvider(
    private val dependencies: DependenciesImpl
) : () -> DeviceIdManager
{
    override fun invoke(): DeviceIdManager = DeviceIdManager(
        dependencies = dependencies,
    )
}
