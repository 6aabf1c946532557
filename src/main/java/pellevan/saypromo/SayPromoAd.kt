package pellevan.saypromo

import android.app.Activity

/**
 * One cross-promotion ad: load it, show it once, then destroy it.
 */
interface SayPromoAd {
    fun load(callback: SayPromoAdLoadCallback): SayPromoAdLoadResult
    /**
     * One show per ad; its events arrive through callback.
     */
    fun show(activity: Activity, callback: SayPromoAdShowCallback): SayPromoAdShowResult
    fun destroy()
}
