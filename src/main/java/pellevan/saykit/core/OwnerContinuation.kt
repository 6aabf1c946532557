/*
 * Holds the saved state of a suspended ImpressionLogManager.loadImpressionData call; on resumption
 * it stores the incoming result, flags the label and re-enters loadImpressionData through reenter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package pellevan.saykit.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * completion is the caller's continuation that gets the final result.
 */
internal class OwnerContinuation(private val owner: ImpressionLogManager, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var state: Int = 0
    var cachedOwner: ImpressionLogManager? = null
    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the suspend function that it is being resumed.
        state = state or Int.MIN_VALUE
        return reenter { owner.loadImpressionData() }
    }
}
