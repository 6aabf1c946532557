package pellevan.saypromo.ui

import pellevan.saypromo.SayPromoTokenCallback
import pellevan.shared.util.checkIsActive
import pellevan.shared.util.throwIfCancel

suspend fun generateToken(controller: AdLoadController, callback: SayPromoTokenCallback) {
        val token = try {
            val params = controller.collectParams()
            val data = (controller.requestBodyBuilder() as DefaultRequestBodyBuilder).buildRequestBody(params)
            controller.tokenEncoder().encodeBase64(data)
        } catch (e: Throwable) {
            // Cancellation is rethrown instead of being reported as a token failure.
            throwIfCancel(e)
            checkIsActive()
            callback.onError("Failed to generate token")
            return
        }
        // The callback is skipped entirely if cancelled after encoding.
        checkIsActive()
        callback.onSuccess(token)
    }
