/*
 * Forwards ad holders from a flow to a collector of ads by wrapping it in a MaxAdCollector, and
 * suspends until the flow completes.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FlowForwarder(
    private val flow: Flow<MaxAdHolderB>
) {
    suspend operator fun invoke(collector: FlowCollector<com.applovin.mediation.MaxAd?>) = flow.collect(
        MaxAdCollector(collector)
    )
}
