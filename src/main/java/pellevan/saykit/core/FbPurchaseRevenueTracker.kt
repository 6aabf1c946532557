package pellevan.saykit.core


/**
 * Keeps a running CPM sum and reports it as a Facebook purchase every N sessions.
 */
object FbPurchaseRevenueTracker {
    var lastCpmSum: Float = 0.0f

    // Reports the stored CPM sum every configured number of sessions, then resets it
    fun trackCpmSum() {
        if (SayKitManager.remoteConfig.runtime.disable_fb_purchase_manager == 1) {
            return
        }

        val config = SayKitManager.remoteConfig.runtime
        // Reporting needs fb_purchase_ads_revenue set to 1 and a positive session interval, which
        // also keeps the modulo below from dividing by zero.
        if (config.fb_purchase_ads_revenue != 1 || config.fb_purchase_ads_revenue_session <= 0) {
            return
        }

        val cache = LocalPrefsCache
        // A missing key counts as zero, so nothing is reported before the first save.
        val value = cache.getFloat("SAYKIT_FB_PURCHASE_CPM_SUM")
        lastCpmSum = value

        // With an interval of 3, sessions 3, 6 and 9 report, and only when the sum is above zero.
        if (Metrics.startSessionCount % config.fb_purchase_ads_revenue_session == 0 && lastCpmSum > 0.0f) {
            AnalyticsTracker.trackFacebookPurchase(lastCpmSum, "USD")
            (ServiceLocator.analytics.value as ForwardingTimeProvider).track(
                "fb_cpm_sum",
                extra = lastCpmSum.toString().replace(",", ".")
            )
            // Resetting after reporting keeps the same revenue from being sent twice.
            saveCpmSum(0.0f)
        }
    }

    /**
     * Updates memory and the cache at once, while the disk write runs later on the cache
     * dispatcher.
     */
    fun saveCpmSum(value: Float) {
        lastCpmSum = value
        // The cache is updated at once; the disk write runs on the cache's own dispatcher.
        LocalPrefsCache.putFloat("SAYKIT_FB_PURCHASE_CPM_SUM", value)
    }
}
