/*
 * Builds a new ForwardingCoreComponents on each call from ServiceLocator's AppDependencies, cast
 * from the stored value.
 */
package pellevan.saykit.core

internal object ForwardingCoreComponentsProvider : (() -> ForwardingCoreComponents) {
    override fun invoke(): ForwardingCoreComponents { return ForwardingCoreComponents(ServiceLocator.appDependencies.value as AppDependencies) }
}
