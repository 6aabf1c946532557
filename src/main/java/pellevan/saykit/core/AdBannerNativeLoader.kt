/*
 * Loads native ads shown as banners through one MAX native loader, which initIfNeeded builds and
 * stores in adLoader. initIfNeeded also starts collectNativeAds on the main dispatcher. The events
 * flow is the state both methods share. load must follow a successful initIfNeeded. It builds a
 * view for the requested format, starts a load only after subscribing to events, and waits for the
 * first loaded or failed event. A loaded ad comes back wrapped with the view, this object, the MAX
 * loader and two streams filtered from the same events.
 */
package pellevan.saykit.core

import android.content.Context
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.transform

internal class AdBannerNativeLoader(deps: AppDependencies) : AppComponents by deps {
    private var initialized = false
    private var adLoader: MaxNativeAdLoader? = null
    private val context: Context get() = ServiceLocator.application

    /**
     * No replay is configured, so events emitted while nothing collects are not kept; load
     * therefore subscribes before it asks for an ad.
     */
    internal val events = MutableSharedFlow<AdInfo>()

    suspend fun initIfNeeded(sdk: AppLovinSdk, adId: String?) {
        logger.debug("[AdBannerNativeLoader][initIfNeeded] adId=" + adId)
        // A null adId returns before initialized is set, so a later call with a real id can still
        // build the loader.
        if (adId == null) return
        if (initialized) return
        // Set before the loader is constructed, so a second call with any id returns at the
        // previous line.
        initialized = true

        val loader = MaxNativeAdLoader(adId, sdk, context)
        // Listener callbacks of the loader are forwarded into the shared events flow
        CoroutineLauncher.launchInScope(
            context = ServiceLocator.dispatchers.value.mainDispatcher,
            block = { collectNativeAds(loader) },
        )
        adLoader = loader
    }

    suspend fun load(format: MaxAdFormat): NativeAdBannerLoader? {
        val loader = adLoader
        // Null whenever initIfNeeded has not yet stored a loader; callers then get no banner.
        if (loader == null) {
            logger.warn("[AdBannerNativeLoader][load] loader=null")
            return null
        }
        logger.debug("[AdBannerNativeLoader][load]")

        // Only LEADER picks the leader layout; every other format, such as BANNER, uses the banner
        // layout.
        val layoutResourceId = if (format == MaxAdFormat.LEADER) {
            R.layout.max_native_ad_leader_view
        } else {
            R.layout.max_native_ad_banner_view
        }
        val binder = MaxNativeAdViewBinder.Builder(layoutResourceId)
            .setAdvertiserTextViewId(R.id.applovin_native_advertiser_text_view)
            .setBodyTextViewId(R.id.applovin_native_body_text_view)
            .setCallToActionButtonId(R.id.applovin_native_cta_button)
            .setIconImageViewId(R.id.applovin_native_icon_image_view)
            .setMediaContentViewGroupId(R.id.applovin_native_media_content_view)
            .setOptionsContentViewGroupId(R.id.applovin_native_options_view)
            .setStarRatingContentViewGroupId(R.id.applovin_native_star_rating_view)
            .setTitleTextViewId(R.id.applovin_native_title_text_view)
            .build()

        // A new view is created on each load call, so each returned banner gets its own view.
        val adView = MaxNativeAdView(binder, context)

        // The load starts only once the collector is subscribed, so no result is missed
        val event = events.onSubscription {
            // first stops collecting at the first loaded or failed event; any other event kind
            // arriving earlier is skipped.
            loader.loadAd(adView)
        }.first { it is NativeAdLoaded || it is NativeAdLoadFailed }

        // The only other event first can return is NativeAdLoadFailed, which maps to null.
        return when (event) {
            is NativeAdLoaded -> {
                // The two streams reuse events: one keeps MaxAdHolderB items and one keeps
                // NativeAdClicked items, and each is mapped down to its ad.
                NativeAdBannerLoader(
                    event.ad,
                    events.filterIsInstance<MaxAdHolderB>().transform { emit(it.ad) },
                    events.filterIsInstance<NativeAdClicked>().transform { emit(it.ad) },
                    adView,
                    this,
                    loader,
                )
            }
            else -> null
        }
    }
}
