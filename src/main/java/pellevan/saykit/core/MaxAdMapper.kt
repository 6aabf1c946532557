/*
 * Adapts a MaxAd collector to accept recorded ads by sending only each record's ad field
 * downstream.
 */
package pellevan.saykit.core

import com.applovin.mediation.MaxAd
import kotlinx.coroutines.flow.FlowCollector

internal class MaxAdMapper(private val downstream: FlowCollector<MaxAd>) : FlowCollector<MaxAdRecorded> {
    override suspend fun emit(value: MaxAdRecorded) {
        downstream.emit(value.ad)
    }
}
