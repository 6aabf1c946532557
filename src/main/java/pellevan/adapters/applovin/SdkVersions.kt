/*
 * Reports each mediated network's version by loading its MAX adapter class by name and reading
 * that class's package version. The getters are JVM statics, so Java code calls them on
 * SdkVersions directly.
 */
package pellevan.adapters.applovin

import pellevan.saypromo.SayPromo

/**
 * Versions of the mediated networks' SDKs bundled with the app, as their MAX adapters report
 * them; a network whose adapter is not bundled reports an empty string.
 */
object SdkVersions {
    /**
     * For "Google" this loads com.applovin.mediation.adapters.GoogleMediationAdapter and reads the
     * Implementation-Version of its package; a missing class, a null package or version, or any
     * throwable gives "".
     */
    private fun adapterVersion(network: String): String = try {
        Class.forName("com.applovin.mediation.adapters.${network}MediationAdapter").`package`?.implementationVersion ?: ""
    } catch (e: Throwable) {
        ""
    }

    @JvmStatic fun getGoogle(): String = adapterVersion("Google")
    @JvmStatic fun getAmazon(): String = adapterVersion("AmazonAdMarketplace")
    @JvmStatic fun getBidMachine(): String = adapterVersion("BidMachine")
    @JvmStatic fun getPangle(): String = adapterVersion("ByteDance")
    @JvmStatic fun getChartBoost(): String = adapterVersion("Chartboost")
    @JvmStatic fun getFacebook(): String = adapterVersion("Facebook")
    @JvmStatic fun getFyber(): String = adapterVersion("Fyber")
    @JvmStatic fun getInMobi(): String = adapterVersion("InMobi")
    @JvmStatic fun getIronSource(): String = adapterVersion("IronSource")
    @JvmStatic fun getMintegral(): String = adapterVersion("Mintegral")
    @JvmStatic fun getOgury(): String = adapterVersion("OguryPresage")
    /**
     * The only entry read from SayPromo itself instead of from an adapter class.
     */
    @JvmStatic fun getSayPromo(): String = SayPromo.Version.name
    @JvmStatic fun getSmaato(): String = adapterVersion("Smaato")
    @JvmStatic fun getUnity(): String = adapterVersion("UnityAds")
    @JvmStatic fun getVungle(): String = adapterVersion("Vungle")
}
