/*
 * Wraps each value it collects in a MaxAdWithId, paired with the wrapper's current type, and sends
 * it downstream.
 */
package pellevan.saykit.core

import com.applovin.mediation.MaxAd

internal class AdMapperCollector(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<Any?>,
    private val typeSource: MaxAdWrapper,
) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The type is read when each value is emitted, and any value that is not a MaxAd, null
        // included, fails this cast and throws.
        downstream.emit(MaxAdWithId(value as MaxAd, typeSource.type))
    }
}
