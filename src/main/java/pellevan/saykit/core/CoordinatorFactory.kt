/*
 * Each call casts the locator's app dependencies and builds a fresh AppUpdateManager from them.
 */
package pellevan.saykit.core

internal class CoordinatorFactory : () -> Any? {
    override fun invoke(): AppUpdateManager {
        val d = ServiceLocator.appDependencies.value as AppDependencies
        return AppUpdateManager(
                d,
        )
    }

    companion object {
        val instance = CoordinatorFactory()
    }
}
