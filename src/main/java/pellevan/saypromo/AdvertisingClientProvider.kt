/*
 * Creates a new AdvertisingClient on every call, handing it the DependenciesImpl given at
 * construction.
 */
package pellevan.saypromo

import pellevan.shared.platform.AdvertisingClient

internal class AdvertisingClientProvider(
    private val dependencies: DependenciesImpl
) : () -> AdvertisingClient
{
    override fun invoke(): AdvertisingClient = AdvertisingClient(
        dependencies = dependencies,
    )
}
