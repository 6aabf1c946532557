package pellevan.saykit.core

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

/**
 * Runs optional init steps so that a failing step is logged and reported but never stops the
 * caller.
 */
internal object SafeCoroutines {
    suspend fun runSafely(context: CoroutineContext = EmptyCoroutineContext, block: suspend () -> Unit) {
        try {
            withContext(context) { block() }
        } catch (e: CancellationException) {
            // Rethrown so that a cancelled caller stays cancelled; only other failures are
            // swallowed below.
            throw e
        } catch (t: Throwable) {
            // A failure is logged, tracked as sk_exception with its message as extra2, and
            // reported.
            ServiceLocator.logger.value.logThrowable("[SafeCoroutines]", t)
            ServiceLocator.analytics.value.track("sk_exception", extra = "[SafeCoroutines]", extra2 = t.message)
            ServiceLocator.errorReporter.value.recordException(t)
        }
    }
}
