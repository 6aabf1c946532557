/*
 * Creates a fresh ForwardingServices2 per call from the AppDependencies held by ServiceLocator.
 */
package pellevan.saykit.core

internal object ForwardingServices2Provider : (() -> ForwardingServices2) {
    override fun invoke(): ForwardingServices2 { return ForwardingServices2(ServiceLocator.appDependencies.value as AppDependencies) }
}
