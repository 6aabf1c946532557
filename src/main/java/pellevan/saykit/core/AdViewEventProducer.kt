package pellevan.saykit.core

import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxAdView
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Turns a banner view's listener and revenue callbacks into events on a producer channel, and
 * loads the view once they are set.
 */
class AdViewEventProducer(private val adView: MaxAdView) {
    suspend fun produce(scope: ProducerScope<Any?>) {
        val listener = AdViewEventChannel(scope)
        adView.setListener(listener)
        adView.setRevenueListener { sendAd(scope, ad = it) }
        adView.loadAd()
        val cancelHandler = ClearAdViewListeners(adView)
        // Suspends until the channel closes, then detaches the listeners so the view stops
        // sending.
        scope.awaitClose(cancelHandler)
    }

    companion object {
        @JvmStatic
        fun send(scope: ProducerScope<Any?>, event: Any?) {
            scope.trySend(event)
        }

        fun sendAd(scope: ProducerScope<Any?>, ad: MaxAd) {
            // trySend drops the event instead of suspending when the channel is full or closed.
            scope.trySend(UnknownAdEvent(ad))
        }
    }
}
