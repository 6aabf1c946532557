package pellevan.shared.util

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

/** Throws CancellationException when the calling coroutine has been cancelled. */
suspend fun checkIsActive() = currentCoroutineContext().ensureActive()

/** Rethrows a cancellation, so catching Throwable does not swallow it. */
fun Throwable.throwIfCancel() {
    // Call this first in a catch block. A swallowed cancellation leaves the coroutine running as
    // if it had not been cancelled.
    if (this is CancellationException) throw this
}
