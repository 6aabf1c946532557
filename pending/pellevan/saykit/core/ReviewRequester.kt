package pellevan.saykit.core

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class ReviewRequester(private val deps: AppDependencies) : ReviewDependencies by deps {
    /**
     * Either step's failure is thrown to the caller, and ReviewSuccess is returned only after the
     * launch task succeeds.
     */
    suspend fun requestReview(): ReviewSuccess {
        val manager = ReviewManagerFactory.create(context)
        val reviewInfo = suspendCancellableCoroutine<ReviewInfo> { continuation ->
            val task = manager.requestReviewFlow()
            task.addOnFailureListener { exception ->
                continuation.resumeWithException(exception)
            }
            task.addOnSuccessListener { info ->
                continuation.resume(info)
            }
        }
        // Launching the review flow needs an activity, so the first one from adConfig is used
        // after the review info arrives.
        val activity = adConfig.firstActivity()
        suspendCancellableCoroutine<Unit> { continuation ->
            val task = manager.launchReviewFlow(activity, reviewInfo)
            task.addOnFailureListener { exception ->
                continuation.resumeWithException(exception)
            }
            task.addOnSuccessListener {
                continuation.resume(Unit)
            }
        }
        return ReviewSuccess()
    }
}
