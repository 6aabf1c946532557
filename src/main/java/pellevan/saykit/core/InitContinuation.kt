@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package pellevan.saykit.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Resume frame for AdsManager.invokeRewardedClosed; keeps the state label and last result.
 */
internal class InitContinuation(private val owner: AdsManager, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var state: Int = 0
    var rewarded: Boolean = false
    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the suspend function that it is being resumed.
        state = state or Int.MIN_VALUE
        // The flag comes from the saved frame state.
        return reenter { owner.invokeRewardedClosed(rewarded) }
    }
}
