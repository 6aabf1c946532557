/*
 * Interface for a loaded MAX ad. It exposes the ad's view, type, ad event flow and revenue event
 * flow, and a destroy call.
 */
package pellevan.saykit.core;

import android.view.View;

import com.applovin.mediation.MaxAd;

import kotlinx.coroutines.flow.Flow;

public interface MaxAdWrapper {
    void destroy();

    Flow getAdEvents();

    MaxAd getAd();

    Flow getRevenueEvents();

    String getType();

    View getView();
}
