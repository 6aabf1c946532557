/*
 * A callback that ignores its argument and passes the held continuation and Unit to
 * ContinuationUtil.resumeIfActive.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CancellableContinuation

internal class ContinuationResumeLambda(private val continuation: CancellableContinuation<Unit>) : (Nothing?) -> Unit {
    override fun invoke(p1: Nothing?) {
        ContinuationUtil.resumeIfActive(continuation, Unit)
    }
}
