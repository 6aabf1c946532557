/*
 * Returns a new SystemInfo on every call, wired to the stored DependenciesImpl.
 */
package pellevan.saypromo

import pellevan.shared.platform.SystemInfo

internal class SystemInfoProvider(
    private val dependencies: DependenciesImpl
) : () -> SystemInfo
{
    override fun invoke(): SystemInfo = SystemInfo(
        dependencies = dependencies,
    )
}
