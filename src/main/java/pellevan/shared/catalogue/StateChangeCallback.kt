/*
 * Redraws the activity for each state change that setState accepts and reports through
 * onStateChanged.
 */
package pellevan.shared.catalogue

internal class StateChangeCallback(private val activity: CatalogueActivity) : (CatalogueState) -> Unit {
    override fun invoke(state: CatalogueState) {
        activity.showState(state)
    }
}
