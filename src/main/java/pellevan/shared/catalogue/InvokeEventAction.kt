/*
 * Reads CatalogueController.onEvent at each call, so the bridge always uses the current callback.
 */
package pellevan.shared.catalogue

internal object InvokeEventAction : (String) -> Unit {
    override fun invoke(packageName: String) {
        CatalogueController.onEvent.invoke(packageName)
    }
}
