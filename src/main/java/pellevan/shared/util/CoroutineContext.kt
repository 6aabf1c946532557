/*
 * Two reusable coroutine contexts: one for error-suppressing work, one for cancellation-immune
 * work.
 */
package pellevan.shared.util

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.NonCancellable

/**
 * Uncaught exceptions reaching this handler are dropped without logging.
 */
val ignoreErrorCoroutineContext: CoroutineContext = CoroutineExceptionHandler { _, _ ->
    // suppress
}

val nonCancelableCoroutineContext: CoroutineContext = NonCancellable
