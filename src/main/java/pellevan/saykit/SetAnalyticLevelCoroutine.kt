/*
 * Stores the given analytic level on the device state object first, then persists it as an Int
 * under "SAYKIT_ANALYTIC_LEVEL" in LocalPrefsCache.
 */
package pellevan.saykit

import pellevan.saykit.core.AppState
import pellevan.saykit.core.LocalPrefsCache
import pellevan.saykit.core.TutorialTracker

public class SetAnalyticLevelCoroutine(private val analyticLevel: Int) {
    public suspend operator fun invoke() {
        (TutorialTracker.getDeviceState() as AppState).level = analyticLevel
        LocalPrefsCache.putInt("SAYKIT_ANALYTIC_LEVEL", analyticLevel)
    }
}
