/*
 * Builds a bid token by collecting params, serialising them and Base64-encoding the result, then
 * reports it to the callback. TokenGenerationTask runs the same flow and ignores its scope
 * argument.
 */
package pellevan.saypromo.ui

import kotlinx.coroutines.CoroutineScope
import pellevan.saypromo.SayPromoTokenCallback
import pellevan.shared.util.checkIsActive
import pellevan.shared.util.throwIfCancel

/** Generates the bid token on the load controller's scope. */
internal class TokenGenerationTask(private val controller: AdLoadController, private val callback: SayPromoTokenCallback) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = generateToken(controller, callback)
}

internal suspend fun generateToken(controller: AdLoadController, callback: SayPromoTokenCallback) {
        val token = try {
            val params = controller.collectParams()
            val data = controller.requestBodyBuilder().buildRequestBody(params)
            controller.tokenEncoder().encodeBase64(data)
        } catch (e: Throwable) {
            // A cancellation is rethrown rather than reported. Any other failure gives one onError
            // with a fixed message.
            e.throwIfCancel()
            checkIsActive()
            callback.onError("Failed to generate token")
            return
        }
        // The activity check is repeated before each callback.
        checkIsActive()
        callback.onSuccess(token)
    }
