/*
 * Creates a fresh ComponentDelegate on each call from the ServiceLocator's app dependencies, cast
 * to AppDependencies.
 */
package pellevan.saykit.core

internal object ComponentDelegateProvider : () -> ComponentDelegate {
    override fun invoke(): ComponentDelegate {
        val services = ServiceLocator.appDependencies.value as AppDependencies
        return ComponentDelegate(services)
    }
}
