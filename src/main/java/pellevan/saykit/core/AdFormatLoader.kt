/*
 * Loads a native ad of one format with retries, returns the loader through a shared reference,
 * then emits the loaded ad as an event.
 */
package pellevan.saykit.core

import com.applovin.mediation.MaxAdFormat
import kotlin.jvm.internal.Ref

class AdFormatLoader(
    private val result : Ref.ObjectRef<NativeAdBannerLoader?>,
    private val adBannerManager: AdBannerManager,
    private val adFormat: MaxAdFormat
) {
    suspend operator fun invoke() {
        val nativeAdBannerLoader = BannerLoader.loadWithRetry(adBannerManager) {
            adBannerManager.nativeLoader.load(adFormat)
        }

        // If loading throws, this reference is not set and no event is emitted.
        result.element = nativeAdBannerLoader
        adBannerManager.events.emitEvent(AdLoadedEvent(nativeAdBannerLoader.ad))
    }

}
