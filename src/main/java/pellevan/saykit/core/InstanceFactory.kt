/*
 * Wraps ServiceLocator's current AppDependencies in a new DelegatingAppComponent on each
 * invocation.
 */
package pellevan.saykit.core

internal object InstanceFactory : () -> DelegatingAppComponent {
    override fun invoke(): DelegatingAppComponent {
        val appDeps = ServiceLocator.appDependencies.value as AppDependencies
        return DelegatingAppComponent(appDeps)
    }
}
