/*
 * Reads CatalogueController.onClose at call time, so the bridge reaches whichever close callback
 * is registered now.
 */
package pellevan.shared.catalogue

internal object InvokeCloseAction : () -> Unit {
    override fun invoke() {
        CatalogueController.onClose.invoke()
    }
}
