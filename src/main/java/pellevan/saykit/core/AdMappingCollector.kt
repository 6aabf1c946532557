/*
 * Wraps a FlowCollector, casting each emitted value to MaxAd and forwarding it downstream as an
 * AdClickedEvent; a value that is not a MaxAd makes the cast throw.
 */
package pellevan.saykit.core

import com.applovin.mediation.MaxAd
import kotlinx.coroutines.flow.FlowCollector

internal class AdMappingCollector(
    val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        collector.emit(
            AdClickedEvent(
                    value as MaxAd
                )
        )
    }
}
