/*
 * Waits the ad-load timeout and, if the screen is still loading, destroys it. It cancels the load,
 * logs an internal cancel, cleans up the placement and sends a Timeout error to the load callback.
 */
package pellevan.saypromo.ui

import kotlinx.coroutines.delay
import pellevan.saypromo.SayPromoAdLoadError
import pellevan.shared.util.checkIsActive

internal class AdLoadTimeout(private val screen: AdScreen) {
    suspend fun run() {
        delay(Timeouts.AD_LOAD)
        checkIsActive()

        // The state check and the switch to Destroyed happen under the screen's lock, so they form
        // one step for any code that locks the same screen.
        synchronized(screen) {
            val state = screen.state
            if (state is AdScreenState.Loading) {
                val request = state.request
                screen.state = AdScreenState.Destroyed(request)
                screen.cancelLoad("Cancel: internal")
                screen.sendEventWithExtra(request, "request_end_cancel", "internal")
                screen.cleanUp(request.placement)
                val err = SayPromoAdLoadError.Timeout("Timeout error (${Timeouts.AD_LOAD})")
                state.callback.onError(err)
            }
        }
    }
}
