/*
 * Builds a new ForwardingTimeProvider from the app dependencies value each time it is invoked.
 */
package pellevan.saykit.core

object EventSinkFactory : () -> ForwardingTimeProvider {

    override fun invoke(): ForwardingTimeProvider {
        return ForwardingTimeProvider(ServiceLocator.appDependencies.value)
    }
}
