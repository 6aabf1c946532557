/*
 * Sends one tracker event per SDK, named with an sdk_ prefix, that carries that SDK's version
 * string as the extra value. The Adjust version is read from Adjust itself and the AppLovin
 * version from its SDK constant. Every other network's version comes from SdkVersions.
 */
package pellevan.saykit.core

import com.adjust.sdk.Adjust
import com.applovin.sdk.AppLovinSdk
import pellevan.adapters.applovin.SdkVersions

internal class SdkVersionReporter(private val delegate: AppDependencies) : ProviderHub by delegate {

    fun sendSdkVersions() {
        // replace removes every occurrence of android, so a version string android4.38.0 is
        // reported as 4.38.0.
        tracker.track("sdk_adjust", extra = Adjust.getSdkVersion().replace("android", ""))
        tracker.track("sdk_applovin", extra = AppLovinSdk.VERSION)
        tracker.track("sdk_admob", extra = SdkVersions.getGoogle())
        tracker.track("sdk_amazon", extra = SdkVersions.getAmazon())
        tracker.track("sdk_bidmachine", extra = SdkVersions.getBidMachine())
        // The Pangle version is reported under the sdk_bytedance event name.
        tracker.track("sdk_bytedance", extra = SdkVersions.getPangle())
        tracker.track("sdk_chartboost", extra = SdkVersions.getChartBoost())
        tracker.track("sdk_facebook", extra = SdkVersions.getFacebook())
        tracker.track("sdk_fyber", extra = SdkVersions.getFyber())
        tracker.track("sdk_inmobi", extra = SdkVersions.getInMobi())
        tracker.track("sdk_ironsource", extra = SdkVersions.getIronSource())
        tracker.track("sdk_mintegral", extra = SdkVersions.getMintegral())
        tracker.track("sdk_ogury", extra = SdkVersions.getOgury())
        tracker.track("sdk_saypromo", extra = SdkVersions.getSayPromo())
        tracker.track("sdk_smaato", extra = SdkVersions.getSmaato())
        tracker.track("sdk_unity", extra = SdkVersions.getUnity())
        tracker.track("sdk_vungle", extra = SdkVersions.getVungle())
    }
}
