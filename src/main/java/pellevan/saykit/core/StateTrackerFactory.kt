/*
 * Creates a fresh StateTracker from the service locator's app dependencies on every call.
 */
package pellevan.saykit.core

internal fun createStateTracker() = StateTracker(ServiceLocator.appDependencies.value)
