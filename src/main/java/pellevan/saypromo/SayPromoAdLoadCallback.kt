/*
 * Hears how SayPromoAd.load ended: onSuccess, or onError with the reason.
 */
package pellevan.saypromo

interface SayPromoAdLoadCallback {
    fun onSuccess()
    fun onError(error: SayPromoAdLoadError)
}
