/*
 * Closes the external page, and sends external_page_close to the ad screen only if the page is
 * ready.
 */
package pellevan.saypromo.ui

internal class ScreenCloseAction(private val screen: ExternalPageActivity) : (() -> Unit) {
    override fun invoke() {
        if (screen.ready) {
            (screen.adScreenApi as AdScreen).onEvent("external_page_close", null)
        }

        screen.finish()
    }
}
