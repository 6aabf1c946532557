package pellevan.saykit.core

import okhttp3.HttpUrl

internal class SubscriptionsOpener(
    private val productId: String?,
) {
    suspend fun open() {
        val dependencies = ServiceLocator.googlePlaySubscriptions.value.dependencies
        dependencies.logger.log("[GooglePlaySubscriptions][open] productId=$productId")
        // Logs first, then returns without opening anything when productId is null.
        val safeProductId = productId ?: return
        // HttpUrl encodes the package and sku query values, e.g.
        // ".../store/account/subscriptions?package=<app>&sku=<id>".
        val url = HttpUrl.Builder()
            .scheme("https")
            .host("play.google.com")
            .addPathSegment("store")
            .addPathSegment("account")
            .addPathSegment("subscriptions")
            .addQueryParameter("package", dependencies.appInfo.packageName)
            .addQueryParameter("sku", safeProductId)
            .build()
            .toString()
        dependencies.privacy.openUrl(url)
    }
}
