/*
 * Ignores the state; reset assigns it to onStateChanged so that no activity is redrawn.
 */
package pellevan.shared.catalogue

internal object NoOpStateAction : (CatalogueState) -> Unit {
    override fun invoke(p0: CatalogueState) {
    }
}
