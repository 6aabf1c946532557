package pellevan.saypromo.ui

import pellevan.saypromo.SayPromoThrowable

/**
 * Reacts only to web errors, handing them to the activity's view model; other callbacks are
 * no-ops.
 */
internal class WebErrorListener(
    private val activity: BaseAdActivity
) : WebCallbacks {
    override fun onLoaded() = Unit

    override fun onClick(x: Float, y: Float) = Unit

    override fun onNavigate(uri: String) = Unit

    override fun onEvent(eventName: String, eventData: String) = Unit

    override fun onWebError(throwable: SayPromoThrowable.Web) {
        with(activity) { adViewModel.onWebError(throwable) }
    }
}
