/*
 * Builds a new RemoteConfigsCleaner from the shared app dependencies per call.
 */
package pellevan.saykit.core

object CreateRemoteConfigsCleanerLambda : Function0<Any> {
    override fun invoke(): Any {
        val deps = ServiceLocator.appDependencies.value
        return RemoteConfigsCleaner(deps)
    }
}
