/*
 * Wraps one loaded MAX banner as a MaxAdWrapper, exposing its ad, view, click flow and revenue
 * flow. destroy logs through the loader's logger, cancels the given job and then destroys the
 * MaxAdView, so the wrapper cannot be used after it.
 */
package pellevan.saykit.core

import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxAdView
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

class AdBannerWebLoader internal constructor(
    private val ad: MaxAd,
    private val clickEvents: Flow<MaxAd>,
    private val revenueEvents: Flow<MaxAd>,
    private val view: MaxAdView,
    private val deps: BannerWebLoader,
    private val job: Job,
) : MaxAdWrapper {
    override fun getType(): String = "banner"
    override fun getAd(): MaxAd = ad
    override fun getView(): View = view
    override fun getAdEvents(): Flow<MaxAd> = clickEvents
    override fun getRevenueEvents(): Flow<MaxAd> = revenueEvents
    override fun destroy() {
        deps.logger.debug("[AdBannerWebLoader][destroy]")
        job.cancel()
        view.destroy()
    }
}
