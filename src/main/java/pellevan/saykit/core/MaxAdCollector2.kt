/*
 * Forwards each MaxAdHolder2's ad, which may be null, to the downstream MaxAd collector.
 */
package pellevan.saykit.core

import com.applovin.mediation.MaxAd
import kotlinx.coroutines.flow.FlowCollector

internal class MaxAdCollector2(
    private val downstream: FlowCollector<MaxAd?>
) : FlowCollector<MaxAdHolder2> {
    override suspend fun emit(value: MaxAdHolder2) {
        downstream.emit(value.ad)
    }
}
