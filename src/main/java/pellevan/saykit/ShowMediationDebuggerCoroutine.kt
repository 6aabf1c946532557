/*
 * Opens the mediation debugger, and does nothing when MaxMediation.sdk is null.
 */
package pellevan.saykit

import pellevan.saykit.core.MaxMediation

public class ShowMediationDebuggerCoroutine {
    public suspend operator fun invoke() {
        MaxMediation.sdk?.showMediationDebugger()
    }
}
