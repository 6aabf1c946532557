/*
 * Builds a new PushTokenFetcher from the shared app dependencies per call.
 */
package pellevan.saykit.core

object CreatePushTokenFetcherLambda : Function0<Any> {
    override fun invoke(): Any {
        val deps = ServiceLocator.appDependencies.value
        return PushTokenFetcher(deps)
    }
}
