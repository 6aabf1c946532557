/*
 * Runs a NativeAdFlow for the loader in a channel flow, passes each AdInfo to a
 * BannerEventHandler, then forwards it into events.
 */
package pellevan.saykit.core

import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.onEach

internal suspend fun AdBannerNativeLoader.collectNativeAds(
    loader: MaxNativeAdLoader,
) = channelFlow<AdInfo> { NativeAdFlow(loader).run(this) }.onEach { BannerEventHandler(this@collectNativeAds).invoke(it) }.collect(events)
