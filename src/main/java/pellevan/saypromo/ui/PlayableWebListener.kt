/*
 * Routes a playable web page's callbacks to the activity's ad view model. Close closes the ad,
 * taps open the store and events go to the tracker. Errors go to onWebError, and URL requests are
 * ignored.
 */
package pellevan.saypromo.ui

import pellevan.saypromo.SayPromoThrowable

internal class PlayableWebListener(
    private val activity: BaseAdActivity
) : WebPlayerViewListener {
    override fun onClose() = activity.adViewModel.close()

    override fun onClick(x: Float, y: Float) {
        with(activity) {
            val state = adViewModel.state
            // A tap counts only while a playable is shown, and at most once per default timeout;
            // resetting the timer starts the next wait.
            if (state is PlayableState && adViewModel.visibilityTimer.elapsed() >= DefaultDurations.defaultTimeout) {
                adViewModel.visibilityTimer.reset()
                adViewModel.tracker.onEvent("playable_tap", null)
                adViewModel.openStore(x, y, "playable")
            }
        }
    }

    override fun openUrl(url: String) = Unit

    override fun onEvent(eventName: String, eventData: String?) {
        with(activity) {
            val state = adViewModel.state
            // Events are throttled to one per half the default timeout, so in a burst only the
            // first is tracked.
            if (state is PlayableState && adViewModel.closeTimer.elapsed() >= DefaultDurations.defaultTimeout / 2) {
                adViewModel.closeTimer.reset()
                adViewModel.tracker.onEvent(eventName, eventData)
            }
        }
    }

    override fun onError(throwable: SayPromoThrowable.Web) {
        with(activity) { adViewModel.onWebError(throwable) }
    }
}
