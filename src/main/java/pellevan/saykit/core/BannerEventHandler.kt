/*
 * Logs native banner ad events for an AdBannerNativeLoader through its logger: load failures as
 * warnings, and clicks, loads and MaxAdHolderB events (logged as RevenuePaid) as debug. The when
 * is a statement, so any other AdInfo is ignored.
 */
package pellevan.saykit.core

internal class BannerEventHandler(
    private val owner: AdBannerNativeLoader,
) {
    suspend fun invoke(event: AdInfo) {
        when (event) {
            is NativeAdClicked -> {
                owner.logger.debug("[AdBannerNativeLoader][event] Clicked")
            }
            is NativeAdLoadFailed -> {
                owner.logger.warn("[AdBannerNativeLoader][event] LoadFailed")
            }
            is NativeAdLoaded -> {
                owner.logger.debug("[AdBannerNativeLoader][event] Loaded")
            }
            is MaxAdHolderB -> {
                owner.logger.debug("[AdBannerNativeLoader][event] RevenuePaid")
            }
        }
    }
}
