/*
 * Turns a native ad loader's callbacks into AdInfo values sent through a producer channel. run
 * installs a NativeAdListener and a revenue listener that wraps each revenue ad in MaxAdHolderB.
 * It then suspends until the channel closes, when NativeAdLoaderCleaner is invoked. sendEvent lets
 * the Java listener post events without suspending.
 */
package pellevan.saykit.core

import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class NativeAdFlow(private val loader: MaxNativeAdLoader) {

    suspend fun run(producerScope: ProducerScope<AdInfo>) {
        loader.setNativeAdListener(NativeAdListener(producerScope))
        loader.setRevenueListener {
            sendAd(producerScope, it)
        }

        producerScope.awaitClose(NativeAdLoaderCleaner(loader))
    }

    companion object {

        fun sendAd(producerScope: ProducerScope<AdInfo>, ad: MaxAd) {
            producerScope.trySend(MaxAdHolderB(ad))
        }

        // For the Java listener, which cannot call the mangled trySend
        @JvmStatic
        fun sendEvent(producerScope: ProducerScope<AdInfo>, event: AdInfo) {
            producerScope.trySend(event)
        }
    }
}
