/*
 * Adapts a collector of MaxAd values so it accepts MaxAdHolderB items, forwarding only each item's
 * ad.
 */
package pellevan.saykit.core

import com.applovin.mediation.MaxAd
import kotlinx.coroutines.flow.FlowCollector

internal class MaxAdCollector(
    private val downstream: FlowCollector<MaxAd?>
) : FlowCollector<MaxAdHolderB> {
    override suspend fun emit(value: MaxAdHolderB) {
        downstream.emit(value.ad)
    }
}
