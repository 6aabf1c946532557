/*
 * Opens a package's store page, trying the market scheme first and falling back to the web store
 * address. The catalogue_store event is sent only if one of the two launches succeeds.
 */
package pellevan.shared.catalogue

import android.content.Intent
import android.net.Uri

internal class MarketLinkCallback(private val launcher: ActivityLauncher, private val activity: CatalogueActivity) :
    (String) -> Unit {
    override fun invoke(packageName: String) {
        // Open Google Play Store
        runCatching {
            val marketUri = Uri.parse("market://details?id=$packageName")
            val marketIntent = Intent(Intent.ACTION_VIEW, marketUri)
            launcher.activity.startActivity(marketIntent)
        }.onFailure {
            // Open Web Browser
            runCatching {
                val marketUri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                val marketIntent = Intent(Intent.ACTION_VIEW, marketUri)
                launcher.activity.startActivity(marketIntent)
            }.onFailure {
                // Both launches failed, so return without reporting the store event.
                return
            }
        }

        CatalogueActivity.sendEvent("catalogue_store", activity.placement)
    }
}
