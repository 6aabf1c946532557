/*
 * Hears a shown ad's display, clicks, hiding, and any show error.
 */
package pellevan.saypromo

interface SayPromoAdShowCallback {
    fun onDisplayed()
    fun onClick()
    fun onHidden()
    fun onError(error: SayPromoAdShowError)
}
