/*
 * Passes web player callbacks from the external page to the shown ad screen. Events go to onEvent.
 * A tap reports external_page_tap, counts as a click and then opens the destination that params
 * names. A close reports external_page_close and then finishes the activity.
 */
package pellevan.saypromo.ui

import pellevan.saypromo.SayPromoThrowable
import pellevan.shared.platform.CatalogueManager

internal class ExternalPageWebListener(private val api: AdScreen, private val screen: ExternalPageActivity) : WebPlayerViewListener {
    override fun openUrl(url: String) {
        ExternalPageActivity.openInBrowser(screen, url)
    }

    override fun onEvent(event: String, extra: String?) {
        (screen.adScreenApi as AdScreen).onEvent(event, extra)
    }

    override fun onClick(x: Float, y: Float) {
        val params = api.params
        // With no destination, for example when the ad has no store id, the tap is not reported at
        // all.
        if (params != null) {
            (screen.adScreenApi as AdScreen).onEvent("external_page_tap", null)
            (screen.adScreenApi as AdScreen).onClick(x, y, "external_page")
            when (params) {
                is DualStringParams -> {
                    // Try the deep link first and fall back to the plain url.
                    if (!ExternalPageActivity.openInBrowser(screen, params.first)) {
                        ExternalPageActivity.openInBrowser(screen, params.second)
                    }
                }

                is EventParams -> ExternalPageActivity.openInBrowser(screen, params.name)
                is PlacementParams -> CatalogueManager.show(screen, "saypromo", params.placement)
            }
        }
    }

    override fun onClose() {
        (screen.adScreenApi as AdScreen).onEvent("external_page_close", null)
        screen.finish()
    }

    override fun onError(
        error: SayPromoThrowable.Web
    ) {
    }
}
