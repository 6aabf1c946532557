@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package pellevan.saykit.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Resume frame for ImpressionLogManager.trackRevenue; holds the label and saved locals across
 * suspension.
 */
internal class TrackingContinuation(private val owner: ImpressionLogManager, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var state: Int = 0
    var cachedOwner: ImpressionLogManager? = null
    var bidInfo: BidInfo? = null
    var revenue: Float = 0f
    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the suspend function that it is being resumed.
        state = state or Int.MIN_VALUE
        // The resumed call reads its real state from this frame.
        return reenter { owner.trackRevenue(bidInfo!!, revenue) }
    }
}
