/*
 * Builds a fresh ChromeTabsLauncher from ServiceLocator's AppDependencies on each call; the cast
 * throws if another type is stored.
 */
package pellevan.saykit.core

internal object ChromeTabsLauncherProvider : () -> ChromeTabsLauncher {
    override fun invoke(): ChromeTabsLauncher {
        val dependencies = ServiceLocator.appDependencies.value as AppDependencies
        return ChromeTabsLauncher(dependencies)
    }
}
