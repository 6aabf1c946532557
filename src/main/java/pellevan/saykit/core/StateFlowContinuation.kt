@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package pellevan.saykit.core

import com.applovin.mediation.MaxAdFormat
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Resume frame for BannerWebLoader.initIfNeeded; keeps the state flow it works on across
 * suspension.
 */
internal class StateFlowContinuation(private val owner: BannerWebLoader, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var state: Int = 0
    var stateFlow: MutableStateFlow<*>? = null
    var format: MaxAdFormat? = null
    var amazonLeaderAdId: String? = null
    var amazonNormalAdId: String? = null
    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the suspend function that it is being resumed.
        state = state or Int.MIN_VALUE
        // The resumed call takes its values from the saved frame.
        return reenter { owner.initIfNeeded(format!!, amazonLeaderAdId, amazonNormalAdId) }
    }
}
