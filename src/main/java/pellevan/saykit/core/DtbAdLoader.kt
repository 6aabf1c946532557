package pellevan.saykit.core

import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdSize
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Requests one Amazon bid and suspends until DtbBidCallback answers.
 */
class DtbAdLoader {
    /**
     * Returns whatever DtbBidCallback resumes with: an AmazonBidResult or an AmazonAdErrorResult.
     */
    suspend fun performBidRequest(adSize: DTBAdSize): AdResponse {
        val adRequest = DTBAdRequest()
        // Only one size is requested, so the bid covers only this adSize.
        adRequest.setSizes(adSize)
        return suspendCancellableCoroutine { continuation ->
            adRequest.loadAd(DtbBidCallback(continuation))
        }
    }
}
