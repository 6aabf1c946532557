package pellevan.saykit.core

class BannerEventHandler(
    private val owner: AdBannerNativeLoader,
) {
    /**
     * Only logs; failed loads are warnings, every other event is debug, and none changes state.
     */
    suspend fun invoke(event: AdInfo) {
        when (event) {
            is NativeAdClicked -> {
                owner.deps.logger.debug("[AdBannerNativeLoader][event] Clicked")
            }
            is NativeAdLoadFailed -> {
                owner.deps.logger.warn("[AdBannerNativeLoader][event] LoadFailed")
            }
            is NativeAdLoaded -> {
                owner.deps.logger.debug("[AdBannerNativeLoader][event] Loaded")
            }
            is NativeAdRevenuePaid -> {
                owner.deps.logger.debug("[AdBannerNativeLoader][event] RevenuePaid")
            }
        }
    }
}
