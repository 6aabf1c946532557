package pellevan.saykit.core

import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.onEach

/**
 * Each emitted native ad event passes through BannerEventHandler before being collected into
 * events.
 */
private suspend fun AdBannerNativeLoader.collectNativeAds(
    loader: MaxNativeAdLoader,
) = channelFlow(NativeAdFlow(loader)).onEach(BannerEventHandler(this)).collect(events)
