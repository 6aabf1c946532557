/*
 * Creates a fresh ForwardingAppContext from the app dependencies on each invocation.
 */
package pellevan.saykit.core

object ForwardingAppContextProvider : Function0<ForwardingAppContext> {
    override fun invoke(): ForwardingAppContext {
        return ForwardingAppContext(ServiceLocator.appDependencies.value)
    }
}
