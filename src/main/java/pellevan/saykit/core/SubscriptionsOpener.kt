/*
 * Opens the Play Store subscription-management page for this app's package and one product through
 * the located external browser; a null product id is logged and then ignored.
 */
package pellevan.saykit.core

import okhttp3.HttpUrl

internal class SubscriptionsOpener(
    private val productId: String?,
) {
    suspend fun open() {
        ServiceLocator.logger.value.debug("[GooglePlaySubscriptions][open] productId=$productId")
        val safeProductId = productId ?: return
        // HttpUrl.Builder percent-encodes the query values, so an id containing spaces or
        // ampersands stays a single parameter.
        val url = HttpUrl.Builder()
            .scheme("https")
            .host("play.google.com")
            .addPathSegment("store")
            .addPathSegment("account")
            .addPathSegment("subscriptions")
            .addQueryParameter("package", ServiceLocator.appInfo.value.packageName)
            .addQueryParameter("sku", safeProductId)
            .build()
            .toString()
        ServiceLocator.externalBrowser.value.openUrl(url)
    }
}
