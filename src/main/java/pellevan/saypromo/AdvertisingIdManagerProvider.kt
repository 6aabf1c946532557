/*
 * Each call returns a newly built AdvertisingIdManager that receives the same DependenciesImpl
 * this provider was created with.
 */
package pellevan.saypromo

import pellevan.shared.manager.AdvertisingIdManager

internal class AdvertisingIdManagerProvider(
    private val dependencies: DependenciesImpl
) : () -> AdvertisingIdManager
{
    override fun invoke(): AdvertisingIdManager = AdvertisingIdManager(
        dependencies = dependencies,
    )
}
