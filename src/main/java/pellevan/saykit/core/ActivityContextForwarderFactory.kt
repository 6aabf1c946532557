/*
 * Builds a new ActivityContextForwarder from the shared app dependencies on each call.
 */
package pellevan.saykit.core

internal object ActivityContextForwarderFactory : () -> ActivityContextForwarder {
    override fun invoke(): ActivityContextForwarder {
        return ActivityContextForwarder(ServiceLocator.appDependencies.value)
    }
}
