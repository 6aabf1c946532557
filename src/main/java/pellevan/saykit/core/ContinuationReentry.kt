@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package pellevan.saykit.core

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Used by the hand-written resume frames: runs the frame's suspend call again with the values
 * saved in the frame. Its outcome goes straight to the frame's completion, whether it finishes
 * at once (returned here) or after suspending.
 */
internal fun ContinuationImpl.reenter(call: suspend () -> Any?): Any? =
    call.startCoroutineUninterceptedOrReturn(completion!!)
