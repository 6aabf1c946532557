package pellevan.saykit.core

internal object BannerLoaderFactory : () -> BannerProvider {
    /**
     * Exposes only the AdComponents members of the shared app dependencies.
     */
    override fun invoke(): BannerProvider = ServiceLocator.appDependencies.value.run {
        object :
            AdComponents by this {
        }
    }
}
