/*
 * Stores the suspended state of LiveUpdatesRepository.readData; when resumed it records the
 * result, sets the resumption bit on the label and calls readData again through reenter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package pellevan.saykit.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SourceContinuation(private val owner: LiveUpdatesRepository, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var state: Int = 0
    var source: LiveUpdatesRepository? = null
    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the suspend function that it is being resumed.
        state = state or Int.MIN_VALUE
        return reenter { owner.readData() }
    }
}
