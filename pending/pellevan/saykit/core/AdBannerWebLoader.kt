package pellevan.saykit.core

import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxAdView
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

class AdBannerWebLoader(
    private val ad: MaxAd,
    override val viewFlow: Flow<Job>,
    override val eventFlow: Flow<AdEvent>,
    private val view: MaxAdView,
    private val deps: BannerWebLoader,
    private val job: Job,
) : MaxAdWrapper {
    override fun getType(): String = "banner"
    override fun getAd(): MaxAd = ad
    override fun getAdView(): View = view
    /**
     * Cancels the loader job before destroying the view so no further work targets a destroyed
     * view.
     */
    override fun destroy() {
        deps.source.logger.d("[AdBannerWebLoader][destroy]")
        job.cancel()
        view.destroy()
    }
}
