/*
 * Receives a token on success, or a message on failure.
 */
package pellevan.saypromo

interface SayPromoTokenCallback {
    fun onSuccess(token: String)
    fun onError(message: String)
}
