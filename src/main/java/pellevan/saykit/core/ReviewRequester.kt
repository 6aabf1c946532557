/*
 * Runs the Play Core in-app rating flow: it requests the review info, waits for the current
 * activity, then launches the flow with both.
 */
package pellevan.saykit.core

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ReviewRequester internal constructor(private val deps: AppDependencies) {
    suspend fun requestReview(): ReviewSuccess {
        // The manager is created from the application on every call.
        val manager = ReviewManagerFactory.create(ServiceLocator.application)
        // Each Play task is bridged to a suspension: failure resumes with the exception, so
        // requestReview throws instead of returning.
        val reviewInfo = suspendCancellableCoroutine<ReviewInfo> { continuation ->
            val task = manager.requestReviewFlow()
            task.addOnFailureListener { exception ->
                continuation.resumeWithException(exception)
            }
            task.addOnSuccessListener { info ->
                continuation.resume(info)
            }
        }
        // Launching the review flow needs an activity, so the current one is awaited after the
        // review info arrives.
        val activity = ActivityProvider.awaitActivity()
        suspendCancellableCoroutine<Unit> { continuation ->
            val task = manager.launchReviewFlow(activity, reviewInfo)
            task.addOnFailureListener { exception ->
                continuation.resumeWithException(exception)
            }
            task.addOnSuccessListener {
                continuation.resume(Unit)
            }
        }
        // Reached only after both tasks reported success.
        return ReviewSuccess()
    }
}

/**
 * The review flow was launched and finished.
 */
class ReviewSuccess
