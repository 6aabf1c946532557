/*
 * Builds a StartupBootstrap from the app dependencies cast to ModuleComponents; the cast throws
 * otherwise.
 */
package pellevan.saykit.core

internal fun createStartupBootstrap(): Any {
    val delegatingComponents = ServiceLocator.appDependencies.value as ModuleComponents
    return StartupBootstrap(delegatingComponents)
}
