/*
 * Shows a catalogue through the service locator's adapter. Placement and catalogue name pass
 * through getOrEmpty before the call, and the callback is forwarded as given, possibly null.
 */
package pellevan.saykit

import pellevan.saykit.core.ServiceLocator
import pellevan.shared.util.getOrEmpty

public class ShowSayCatalogueCoroutine(
    private val placement: String?,
    private val catalogueName: String?,
    private val callback: SayKitSayCatalogShownCallback?
) {
    public suspend operator fun invoke() {
        ServiceLocator.sayCatalogueAdapter.value
            .show(placement.getOrEmpty(), catalogueName.getOrEmpty(), callback)
    }
}
