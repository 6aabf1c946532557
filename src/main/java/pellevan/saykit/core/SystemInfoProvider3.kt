/*
 * Builds a new SystemInfo from the sharedDependencies inside ServiceLocator's AppDependencies on
 * every invocation.
 */
package pellevan.saykit.core

import pellevan.shared.platform.SystemInfo

object SystemInfoProvider3 : () -> SystemInfo {
    override fun invoke(): SystemInfo {
        val dependencies = ServiceLocator.appDependencies.value as AppDependencies
        return SystemInfo(dependencies.sharedDependencies)
    }
}
