/*
 * Lets a MaxAd collector accept AdEvents by forwarding each event's ad; any event that is not a
 * MaxAdHolder throws ClassCastException.
 */
package pellevan.saykit.core

import com.applovin.mediation.MaxAd
import kotlinx.coroutines.flow.FlowCollector

internal class FlowCollectorTarget(private val downstream: FlowCollector<MaxAd>) :
    FlowCollector<AdEvent> {
    override suspend fun emit(value: AdEvent) {
        downstream.emit((value as MaxAdHolder).ad)
    }
}
