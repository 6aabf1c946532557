/*
 * Wraps one loaded MAX native ad as a MaxAdWrapper of type native. It carries the ad's view, a
 * revenue flow and an event flow. Destroying the wrapper hands the ad back to the
 * MaxNativeAdLoader that produced it and logs through the host's logger.
 */
package pellevan.saykit.core;

import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import kotlinx.coroutines.flow.Flow;

public final class NativeAdBannerLoader implements MaxAdWrapper {
    public final MaxNativeAdView view;
    public final AdBannerNativeLoader host;
    public final MaxNativeAdLoader loader;
    public final MaxAd ad;
    public final Flow impressions;
    public final Flow clicks;
    public final MaxAd maxAd;
    @Override
    public final void destroy() {
        host.getLogger().debug("[AdBannerNativeLoader][destroy]");
        // The ad is released through the loader rather than the view, so the wrapper should not be
        // used after this call.
        this.loader.destroy(this.maxAd);
    }
    @Override
    public final MaxAd getAd() {
        return this.ad;
    }
    @Override
    public final Flow getRevenueEvents() {
        // Revenue events come from the flow passed to the constructor as impressions.
        return this.impressions;
    }
    @Override
    public final Flow getAdEvents() {
        // Ad events come from the flow passed to the constructor as clicks.
        return this.clicks;
    }
    @Override
    public final View getView() {
        return this.view;
    }
    @Override
    public final String getType() {
        return "native";
    }
    public NativeAdBannerLoader(MaxAd maxAd,
                                Flow impressions,
                                Flow clicks,
                                MaxNativeAdView view,
                                AdBannerNativeLoader host,
                                MaxNativeAdLoader loader) {
        // ad and maxAd hold the same reference: getAd returns one and destroy uses the other.
        this.maxAd = maxAd;
        this.host = host;
        this.loader = loader;
        this.ad = maxAd;
        this.impressions = impressions;
        this.clicks = clicks;
        this.view = view;
    }
}
