/*
 * Detaches both the native ad listener and the revenue listener from a MaxNativeAdLoader by
 * setting them to null.
 */
package pellevan.saykit.core

import com.applovin.mediation.nativeAds.MaxNativeAdLoader

class NativeAdLoaderCleaner(
    private val loader: MaxNativeAdLoader,
) : () -> Unit {
    override fun invoke() {
        loader.setNativeAdListener(null)
        loader.setRevenueListener(null)
    }
}
