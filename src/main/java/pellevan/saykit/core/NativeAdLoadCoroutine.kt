package pellevan.saykit.core

import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import kotlinx.coroutines.flow.FlowCollector

/**
 * Starts loading a native ad into the given view when the flow is collected.
 */
internal class NativeAdLoadCoroutine(
    private val loader: MaxNativeAdLoader,
    private val adView: MaxNativeAdView,
) {
    /**
     * The collector is not used; collecting only triggers loadAd on the given view.
     */
    suspend operator fun invoke(collector: FlowCollector<*>) {
        loader.loadAd(adView)
    }
}
