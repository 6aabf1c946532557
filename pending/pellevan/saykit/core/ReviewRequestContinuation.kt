@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package pellevan.saykit.core

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Resume frame for ReviewRequester.requestReview; holds the manager and obtained review info
 * between the two suspension points.
 */
class ReviewRequestContinuation(private val owner: ReviewRequester, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var state: Int = 0
    var reviewPromise: ReviewRequester? = null
    var reviewManager: ReviewManager? = null
    var reviewInfo: ReviewInfo? = null
    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the suspend function that it is being resumed.
        state = state or Int.MIN_VALUE
        // The review manager and info saved above are restored here, so they must be set before
        // each suspension.
        return owner.requestReview(this)
    }
}
