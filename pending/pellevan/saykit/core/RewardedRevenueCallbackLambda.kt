@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package pellevan.saykit.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class RewardedRevenueCallbackLambda(private val payload: String, private val tag: String, completion: Continuation<Any?>?)
    : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        // Builds a fresh instance from the continuation rather than reusing this one.
        return RewardedRevenueCallbackLambda(payload, tag, p2).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return RewardedRevenueCallbackLambda(payload, tag, completion as Continuation<Any?>?)
    }

    /**
     * Runs the rewarded revenue callback with the payload, doing nothing when none is set.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        return try {
            AdsManager.rewardedRevenuePaidCallback?.invoke(payload)
        } catch (e: Throwable) {
            AdsManager.logger.logThrowable(tag, e)
            AdsManager.eventTracker.trackEvent("sk_exception", location = tag, args = e.message)
            SdkGraph.errorReporter.recordException(e)
        }
    }
}
