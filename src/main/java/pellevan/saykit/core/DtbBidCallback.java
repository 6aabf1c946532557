/*
 * Bridges Amazon DTB bid callbacks into a suspended coroutine. A failure resumes the coroutine
 * with an AmazonAdErrorResult, and a success resumes it with an AmazonBidResult that wraps the
 * response.
 */
package pellevan.saykit.core;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdResponse;

import kotlinx.coroutines.CancellableContinuation;

public final class DtbBidCallback implements DTBAdCallback {
    public final CancellableContinuation continuation;

    public DtbBidCallback(CancellableContinuation cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }

    @Override
    public final void onFailure(AdError adError) {
        // Both paths pass a result object rather than an exception, so the waiting code tells the
        // outcomes apart by result type.
        CancellableContinuation cancellableContinuation = this.continuation;
        ContinuationUtil.resumeIfActive(cancellableContinuation, new AmazonAdErrorResult(adError));
    }

    @Override
    public final void onSuccess(DTBAdResponse dTBAdResponse) {
        CancellableContinuation cancellableContinuation = this.continuation;
        ContinuationUtil.resumeIfActive(cancellableContinuation, new AmazonBidResult(dTBAdResponse));
    }
}
