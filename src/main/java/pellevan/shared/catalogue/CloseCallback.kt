/*
 * Reports catalogue_close, then resets and finishes the activity on the UI thread, because the
 * call can arrive off it.
 */
package pellevan.shared.catalogue

internal class CloseCallback(private val activity: CatalogueActivity) : () -> Unit {
    override fun invoke() {
        CatalogueActivity.sendEvent("catalogue_close", activity.placement)

        activity.runOnUiThread {
            activity.reset()
            activity.finish()
        }
    }
}
