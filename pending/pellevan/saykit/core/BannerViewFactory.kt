package pellevan.saykit.core

internal object BannerViewFactory : () -> BannerViewWrapper {
    /**
     * Borrows every BannerPlatform member from the shared app dependencies, read at call time.
     */
    override fun invoke(): BannerViewWrapper = ServiceLocator.appDependencies.value.run {
        object :
            BannerPlatform by this {
        }
    }
}
