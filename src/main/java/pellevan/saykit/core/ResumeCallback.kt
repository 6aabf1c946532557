/*
 * Resumes the suspended caller with true when invoked as a plain callback.
 */
package pellevan.saykit.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ResumeCallback(
    private val continuation: Continuation<Boolean>,
) : Function0<Unit> {
    override fun invoke() = continuation.resume(true)
}
