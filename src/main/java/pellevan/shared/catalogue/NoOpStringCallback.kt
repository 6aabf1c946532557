/*
 * Ignores the package name; it is the initial value of CatalogueController.onEvent.
 */
package pellevan.shared.catalogue

internal object NoOpStringCallback : (String) -> Unit {
    override fun invoke(p1: String) {
    }
}
