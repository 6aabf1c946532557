/*
 * Implements the SayPromo entry point and delegates its dependencies to the given holder.
 * Construction starts cache clearing and advertising-id loading in the background. Each createAd
 * validates its input and wraps a fresh AdScreen in an ad object. generateToken runs token
 * creation on the load controller's scope.
 */
package pellevan.saypromo.ui

import kotlinx.coroutines.launch
import pellevan.saypromo.HttpClientHolder
import pellevan.saypromo.SayPromo
import pellevan.saypromo.SayPromoAd
import pellevan.saypromo.SayPromoTokenCallback
import pellevan.shared.util.ignoreErrorCoroutineContext
import pellevan.shared.util.trimOrNullIfBlank

internal class PromoRegistry(
    dependencies: HttpClientHolder,
) : SayPromo, PromoDependencies by dependencies {
    init {
        // Both jobs use the IO context and are launched without being awaited, so the constructor
        // returns before either finishes, with no order between them.
        scope.launch(coroutineContexts.ioContext + ignoreErrorCoroutineContext, block = ClearCacheCoroutine(this@PromoRegistry))
        scope.launch(coroutineContexts.ioContext + ignoreErrorCoroutineContext, block = LoadAdvertisingIdCoroutine(this@PromoRegistry))
    }

    override fun createAd(placeId: String): SayPromoAd {
        // If trimOrNullIfBlank turns placeId into null, the call fails with
        // IllegalArgumentException before any id is generated.
        val actualPlaceId = placeId.trimOrNullIfBlank() ?: throw IllegalArgumentException("placeId is null or blank")

        // One generated id serves as both the focus id and the impression id.
        val adRequestId = idGenerator.generate(20)
        val adRequest = AdRequest(
            placementId = actualPlaceId,
            focusId = adRequestId,
            impressionId = adRequestId,
            bidResponse = null
        )

        // The screen starts Empty with the request's ids and no bid, sharing the registry's
        // session API.
        val screen = AdScreen(
            AdScreenState.Empty(adRequest.focusId, adRequest.placementId, null, adRequest.bidResponse),
            sessionApi
        )
        return SayPromoAdImpl(screen)
    }

    override fun createAd(placeId: String, bidResponse: String): SayPromoAd {
        val actualPlaceId = placeId.trimOrNullIfBlank() ?: throw IllegalArgumentException("placeId is null or blank")
        // The placement is checked first, so when both values are bad the placement error is the
        // one thrown.
        val actualBid = bidResponse.trimOrNullIfBlank() ?: throw IllegalArgumentException("bidResponse is null or blank")

        val adRequestId = idGenerator.generate(20)
        val adRequest = AdRequest(
            placementId = actualPlaceId,
            focusId = adRequestId,
            impressionId = adRequestId,
            bidResponse = actualBid
        )

        val screen = AdScreen(
            AdScreenState.Empty(adRequest.focusId, adRequest.placementId, null, adRequest.bidResponse),
            sessionApi
        )
        return SayPromoAdImpl(screen)
    }

    override fun generateToken(callback: SayPromoTokenCallback) {
        val controller = loadController
        // Token work runs on the controller's own scope and default context, not on the registry's
        // IO context; its result reaches the caller through the callback.
        controller.scope.launch(controller.coroutineContexts.defaultContext + ignoreErrorCoroutineContext, block = TokenGenerationTask(controller, callback))
    }
}
