package pellevan.saykit.core

internal object BannerStateFactory : () -> BannerState {
    override fun invoke(): BannerState {
        // Each call returns a new state with no feature and no impression.
        return object : BannerState {
            override val feature: FeatureState? get() = null
            override val impression: ImpressionState? get() = null
        }
    }
}
