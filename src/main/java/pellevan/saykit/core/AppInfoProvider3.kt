/*
 * Builds a new AppInfo from the shared dependencies each time it is invoked.
 */
package pellevan.saykit.core

import pellevan.shared.common.AppInfo

object AppInfoProvider3 : Function0<AppInfo> {
    override fun invoke(): AppInfo {
        return AppInfo(ServiceLocator.appDependencies.value.sharedDependencies)
    }
}
