/*
 * Keeps calling a load block until it returns an ad, then logs that ad's type, network and revenue
 * through the manager's logger. The two BannerLoader companion overloads forward to this same
 * loop, the second adapting an AdLoadAction's run call.
 */
package pellevan.saykit.core

import kotlin.math.pow
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow

/** A loaded native banner ad, as the replacement loaders hold it. */
internal typealias LoadedAd = NativeAdBannerLoader

// Retries with exponential backoff (2, 4, 8, 16 s) until an ad is loaded, as BannerLoader does
internal suspend fun <T : MaxAdWrapper> loadWithRetry(manager: AdBannerManager, block: suspend () -> T?): T {
    var attempt = 0
    while (true) {
        val loaded = block()
        if (loaded != null) {
            manager.logger.debug("[AdBannerManager][load] type=${loaded.type}, network=${loaded.ad.networkName}, revenue=${loaded.ad.revenue}")
            return loaded
        }
        // The attempt is capped at 4, so the waits run 2, 4, 8 and 16 s, then stay at 16 s for
        // every later null.
        attempt = minOf(4, attempt + 1)
        delay(2.0.pow(attempt).toInt().seconds)
    }
}

internal suspend fun <T : MaxAdWrapper> BannerLoader.Companion.loadWithRetry(service: AdBannerManager, loadAd: suspend () -> T?): T =
    pellevan.saykit.core.loadWithRetry(service, loadAd)

internal suspend fun BannerLoader.Companion.loadWithRetry(logComponents: AdBannerManager, adLoadBlock: AdLoadAction): NativeAdBannerLoader =
    pellevan.saykit.core.loadWithRetry(logComponents) { adLoadBlock.run() }

internal suspend fun MutableSharedFlow<Any>.emitEvent(event: Any) = emit(event)
