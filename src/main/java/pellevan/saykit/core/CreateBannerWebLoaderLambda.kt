/*
 * Builds a new BannerWebLoader from the shared app dependencies per call.
 */
package pellevan.saykit.core

object CreateBannerWebLoaderLambda : Function0<Any> {
    override fun invoke(): Any {
        val deps = ServiceLocator.appDependencies.value
        return BannerWebLoader(deps)
    }
}
