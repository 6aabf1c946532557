/*
 * Implements the public ad interface by forwarding load, show and destroy straight to the
 * AdScreenHandle. The handle produces every result, and this class keeps no state of its own.
 */
package pellevan.saypromo.ui

import android.app.Activity
import pellevan.saypromo.SayPromoAd
import pellevan.saypromo.SayPromoAdLoadCallback
import pellevan.saypromo.SayPromoAdLoadResult
import pellevan.saypromo.SayPromoAdShowCallback
import pellevan.saypromo.SayPromoAdShowResult

internal class SayPromoAdImpl(val stateHolder: AdScreenHandle): SayPromoAd {
    override fun load(callback: SayPromoAdLoadCallback): SayPromoAdLoadResult = stateHolder.onLoad(callback)
    override fun show(activity: Activity, callback: SayPromoAdShowCallback): SayPromoAdShowResult = stateHolder.onShow(activity, callback)
    override fun destroy() = stateHolder.onDestroy()
}
