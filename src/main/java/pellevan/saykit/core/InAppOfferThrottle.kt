/*
 * Tracks an "inapp_offer" analytics event for an offer at most once every five seconds, using a
 * process-wide map of last tracked times.
 */
package pellevan.saykit.core

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import pellevan.shared.util.orEmpty

internal class InAppOfferThrottle (
    private val offerId: String?,
    private val placement: String?
){

    operator fun invoke() {
        val offerThrottleTimeout: Duration = 5.seconds

        val now = ServiceLocator.currentDuration.value.value

        // A null offer id is a key like any other, so all null-id offers share one timestamp.
        val offerShowTimestamp = offerHistory[offerId]

        if (offerShowTimestamp != null) {
            // Example: an offer tracked at 10s and called again at 13s gives 3s, so the call is
            // dropped and the stamp stays at 10s. A call at 15s gives exactly 5s, so it is tracked
            // and the stamp moves.
            if (now - offerShowTimestamp >= offerThrottleTimeout) {
                offerHistory[offerId] = now

                ServiceLocator.analytics.value.track(
                    "inapp_offer",
                    extra = offerId.orEmpty,
                    extra2 = placement.orEmpty)
            }
        } else {
            offerHistory[offerId] = now

            ServiceLocator.analytics.value.track(
                "inapp_offer",
                extra = offerId.orEmpty,
                extra2 = placement.orEmpty)
        }


    }

    private companion object {
        /**
         * When each offer id was last tracked, shared by all throttles.
         */
        val offerHistory = mutableMapOf<String?, Duration>()
    }
}
