package pellevan.saykit.core

import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdSize
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Returns whatever DtbBidCallback resumes with; null is allowed by the return type.
 */
internal suspend fun loadDtbAd(adSize: DTBAdSize): String? {
    val adRequest = DTBAdRequest()
    // Only one size is requested, so the bid covers only this adSize.
    adRequest.setSizes(adSize)
    return suspendCancellableCoroutine { continuation ->
        adRequest.loadAd(DtbBidCallback(continuation))
    }
}
