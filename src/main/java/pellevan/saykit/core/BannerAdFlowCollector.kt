/*
 * Feeds a banner ad view's events into a shared event flow, letting a banner web handler act on
 * each event before it is re-emitted.
 */
package pellevan.saykit.core

import com.applovin.mediation.ads.MaxAdView

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.onEach

internal class BannerAdFlowCollector(
    private val viewModel: BannerWebLoader,
    private val adView: MaxAdView,
    private val eventFlow: MutableSharedFlow<Any?>,
) {
    suspend fun collect() {
        // Each event gets a new handler bound to the same loader, and collect returns only when
        // the produced flow completes or the caller is cancelled.
        channelFlow<Any?> {
            AdViewEventProducer(adView = adView).produce(this)
        }
            .onEach { event -> BannerWebEventHandler(loader = viewModel).handle(event) }
            .collect(eventFlow)
    }
}
