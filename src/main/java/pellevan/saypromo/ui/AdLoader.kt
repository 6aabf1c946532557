/*
 * Runs one ad load in order (advertising id, request, parse), then copies the parsed debug value
 * into the shared flags before the sender gets the promo and placement.
 */
package pellevan.saypromo.ui

import pellevan.saypromo.HttpClientHolder
import pellevan.saypromo.SayPromoThrowable
import pellevan.shared.util.trimOrNullIfBlank

/** The load job: request, parse, download. */
internal class AdLoader(
    provider: HttpClientHolder,
) : AdLoaderApi, AdLoaderDependencies by provider {

    suspend fun loadAd(
        request: PromoRequest,
        bidResponse: String?
    ): PromoResult {
        // Loads the advertising id; its value is not passed on here.
        advertisingIdManager.getOrLoad()
        val responseText = requester.loadAdRequest(request, bidResponse)

        // A null or blank response ends the load with NoFill before parsing.
        val bodyText = responseText.trimOrNullIfBlank() ?: throw SayPromoThrowable.NoFill("Data does not filled")
        val promo = parser.parseResponse(bodyText)

        val promoFlags = flags
        synchronized(promoFlags) {
            promoFlags.enabled = promo.debug
        }

        return sender.send(promo, request.placement)
    }

}
