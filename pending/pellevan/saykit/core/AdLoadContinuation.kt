package pellevan.saykit.core

import com.applovin.mediation.MaxAdFormat
import com.applovin.sdk.AppLovinSdk
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope

/**
 * Holds the suspended state of the banner load cycle so it can resume after each suspension point.
 */
internal class AdLoadContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var producerScope: ProducerScope<*>? = null
    var source: AdBannerManager? = null
    var resultRef: Ref.ObjectRef<*>? = null
    var listRef: Ref.ObjectRef<*>? = null
    var indexRef: Ref.IntRef? = null
    var countRef: Ref.IntRef? = null
    var adFormat: MaxAdFormat? = null
    var sdk: AppLovinSdk? = null
    var adUnitId: String? = null
    var value: Any? = null
    var step: Int = 0
    var retries: Int = 0
    var attempt: Int = 0
    var index: Int = 0
    var startTime: Long = 0L
    var timeout: Long = 0L
    var delay: Long = 0L
    var elapsed: Long = 0L
    var result: Any? = null
    var labelBits: Int = 0

    /**
     * Stores the outcome and re-enters the loader; all other arguments are placeholders because
     * state comes from this object.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flags the resume and re-enters the loader, which restores its state from this continuation
        labelBits = labelBits or Integer.MIN_VALUE
        return BannerLoader.runLoadCycle(
            null, null, null, null,
            0, null, 0,
            0L, null, 0L,
            0, 0L, null, null,
            null, null,
            this
        )
    }
}
