/*
 * Each call returns a fresh object delegating AdComponents to the shared app dependencies.
 */
package pellevan.saykit.core

internal object BannerLoaderFactory : () -> AdComponents {
    override fun invoke(): AdComponents = ServiceLocator.appDependencies.value.run {
        object :
            AdComponents by this {
        }
    }
}
