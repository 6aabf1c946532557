/*
 * Hands out the shared AppDependencies object itself as DelegatingComponents, not a new wrapper.
 */
package pellevan.saykit.core

object DelegatingComponentsProvider : () -> DelegatingComponents {
    override fun invoke(): DelegatingComponents {
        val dependencies = ServiceLocator.appDependencies.value as AppDependencies
        return dependencies
    }
}
