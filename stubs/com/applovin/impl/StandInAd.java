// Stand-in for the AppLovin MAX SDK (not served by any registry): an ad the stand-in filled
// itself. Its waterfall has one entry, the stand-in's own fill.
package com.applovin.impl;

import android.os.Bundle;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxMediatedNetworkInfo;
import com.applovin.mediation.MaxNetworkResponseInfo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An ad that keeps the ad unit ID and format it was made with, the revenue knob's value at
 * construction and a numbered creative ID. Its waterfall always holds one loaded, non-bidding
 * entry with zero latency, empty credentials and the package's own network name.
 */
public final class StandInAd implements MaxAd {
    private static final AtomicInteger counter = new AtomicInteger();

    private final String adUnitId;
    private final MaxAdFormat format;
    private final double revenue;
    private final String creativeId;

    public StandInAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.revenue = StandIn.revenue;
        this.creativeId = "standin-" + counter.incrementAndGet();
    }

    @Override
    public double getRevenue() {
        return revenue;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public String getCreativeId() {
        return creativeId;
    }

    @Override
    public String getNetworkName() {
        return StandIn.NETWORK_NAME;
    }

    @Override
    public String getNetworkPlacement() {
        return adUnitId;
    }

    @Override
    public MaxAdFormat getFormat() {
        return format;
    }

    @Override
    public MaxAdWaterfallInfo getWaterfall() {
        MaxNetworkResponseInfo own = new MaxNetworkResponseInfo() {
            @Override
            public AdLoadState getAdLoadState() {
                return AdLoadState.AD_LOADED;
            }

            @Override
            public MaxError getError() {
                return null;
            }

            @Override
            public boolean isBidding() {
                return false;
            }

            @Override
            public long getLatencyMillis() {
                return 0;
            }

            @Override
            public Bundle getCredentials() {
                return new Bundle();
            }

            @Override
            public MaxMediatedNetworkInfo getMediatedNetwork() {
                return () -> StandIn.NETWORK_NAME;
            }
        };
        List<MaxNetworkResponseInfo> responses = Collections.singletonList(own);
        return new MaxAdWaterfallInfo() {
            @Override
            public List<MaxNetworkResponseInfo> getNetworkResponses() {
                return responses;
            }

            @Override
            public long getLatencyMillis() {
                return 0;
            }
        };
    }

    @Override
    public String toString() {
        return "MaxAd{format=" + format.getLabel() + ", adUnitId=" + adUnitId + ", network=" + getNetworkName()
                + ", creativeId=" + creativeId + ", revenue=" + revenue + "}";
    }
}
