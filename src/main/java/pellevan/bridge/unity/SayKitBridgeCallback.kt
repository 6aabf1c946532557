/*
 * Declares the events a bridge implementation receives: ad display, revenue, shown and close
 * events, in-app product checks, init progress, notification tokens, remote config updates and
 * catalogue showings.
 */
package pellevan.bridge.unity

public interface SayKitBridgeCallback {
    fun onAdDisplayed(type: String, json: String)
    fun onAdRevenuePaid(type: String, json: String)
    fun onAdShown(
        type: String,
        time: String,
        network: String,
        creativeId: String
    )

    fun onInAppProductChecked(json: String)
    fun onInitStateChanged(number: Int, progress: Float)
    fun onInterstitialClosed()
    fun onNotificationTokenReceived(token: String)
    fun onRemoteConfigUpdated(path: String)
    fun onRewardedClosed(rewarded: Boolean)
    fun onSayCatalogueShown(placement: String)
}
