/*
 * Returns a fresh AppInfo on each call, wired to the stored DependenciesImpl.
 */
package pellevan.saypromo

import pellevan.shared.common.AppInfo

internal class AppInfoProvider(
    private val dependencies: DependenciesImpl
) : () -> AppInfo
{
    override fun invoke(): AppInfo = AppInfo(
        dependencies = dependencies,
    )
}
