/*
 * Ignores the state; it is the initial value of CatalogueController.onStateChanged.
 */
package pellevan.shared.catalogue

internal object NoOpStateCallback : (CatalogueState) -> Unit {
    override fun invoke(p1: CatalogueState) {
    }
}
