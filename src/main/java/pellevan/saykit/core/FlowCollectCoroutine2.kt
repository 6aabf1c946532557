/*
 * Collects the flow of MaxAdHolder2 values into a nullable MaxAd collector through a
 * MaxAdCollector2 adapter.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowCollectCoroutine2(
    private val flow: Flow<MaxAdHolder2>,
) {
    suspend operator fun invoke(collector: FlowCollector<com.applovin.mediation.MaxAd?>) {
        flow.collect(MaxAdCollector2(collector))
    }
}
