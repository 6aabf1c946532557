/*
 * Each call casts the locator's app dependencies and wraps them in a fresh ForwardingServices.
 */
package pellevan.saykit.core

internal class AdServicesFactory : () -> Any? {
    override fun invoke(): ForwardingServices {
        val d = ServiceLocator.appDependencies.value as AppDependencies
        return ForwardingServices(
                d,
        )
    }

    companion object {
        val instance = AdServicesFactory()
    }
}
