/*
 * A function object that builds a new ForwardingServiceProvider from the current app dependencies
 * on each call.
 */
package pellevan.saykit.core

internal object ServiceFactory : () -> ForwardingServiceProvider {
    override
    operator fun invoke(): ForwardingServiceProvider = ForwardingServiceProvider(ServiceLocator.appDependencies.value)
}
