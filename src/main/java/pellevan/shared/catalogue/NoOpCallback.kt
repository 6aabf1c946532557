/*
 * Does nothing when invoked; it is the initial value of CatalogueController.onClose.
 */
package pellevan.shared.catalogue

internal object NoOpCallback : () -> Unit {
    override fun invoke() {
    }
}
