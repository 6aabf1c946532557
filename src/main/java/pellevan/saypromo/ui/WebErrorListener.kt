/*
 * Web player listener that passes only errors to the activity's ad view model. Close, clicks, URLs
 * and events are ignored, unlike in PlayableWebListener.
 */
package pellevan.saypromo.ui

import pellevan.saypromo.SayPromoThrowable

internal class WebErrorListener(
    private val activity: BaseAdActivity
) : WebPlayerViewListener {
    override fun onClose() = Unit

    override fun onClick(x: Float, y: Float) = Unit

    override fun openUrl(url: String) = Unit

    override fun onEvent(eventName: String, eventData: String?) = Unit

    override fun onError(throwable: SayPromoThrowable.Web) {
        with(activity) { adViewModel.onWebError(throwable) }
    }
}
