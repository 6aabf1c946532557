/*
 * Resumes a waiting coroutine with the delivered ReviewInfo, but skips the resume once the
 * continuation is cancelled or already completed.
 */
package pellevan.saykit.core

import com.google.android.play.core.review.ReviewInfo
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class ReviewInfoCallback(private val continuation: CancellableContinuation<ReviewInfo>) : (ReviewInfo) -> Unit {
    override fun invoke(response: ReviewInfo) {
        if (continuation.isActive) continuation.resume(response)
    }
}
