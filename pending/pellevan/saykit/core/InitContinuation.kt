@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package pellevan.saykit.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Resume frame for AdsManager.invokeRewardedClosed; keeps the state label and last result.
 */
class InitContinuation(private val owner: AdsManager, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var state: Int = 0
    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the suspend function that it is being resumed.
        state = state or Int.MIN_VALUE
        // The false argument is a placeholder; the real flag comes from saved frame state.
        return owner.invokeRewardedClosed(false, this)
    }
}
