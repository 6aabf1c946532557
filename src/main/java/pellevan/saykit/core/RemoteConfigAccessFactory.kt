/*
 * Each invocation builds a new RemoteConfigAccess from the current app dependencies.
 */
package pellevan.saykit.core

internal object RemoteConfigAccessFactory : () -> RemoteConfigAccess {
    override fun invoke(): RemoteConfigAccess =
        RemoteConfigAccess(ServiceLocator.appDependencies.value)
}
