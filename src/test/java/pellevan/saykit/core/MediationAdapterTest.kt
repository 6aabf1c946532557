/*
 * Runs MAX interstitial and rewarded ads end to end against SayPromoAdServer. start() builds a
 * SayPromo instance and a game activity before each test. The test then loads and shows through
 * the MAX API, and closeShownAd launches the activity the show started and taps its close area
 * twice. The shared listener appends each MAX callback to events, so the final assert checks both
 * which callbacks came and their order.
 */
package pellevan.saykit.core

import android.app.Activity
import android.os.Looper
import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import pellevan.saypromo.ComponentHolder
import pellevan.saypromo.R
import pellevan.saypromo.SayPromo
import pellevan.saypromo.activity.SayPromoAdActivityPortrait
import servers.SayPromoAdServer

/** MAX fills its interstitial and rewarded requests with the SDK's own ads, through the mediation adapter. */
@RunWith(RobolectricTestRunner::class)
class MediationAdapterTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Callback names in the order MAX called them. Load failures carry their error code.
     */
    private val events = mutableListOf<String>()
    private lateinit var game: Activity

    @Before
    fun start() {
        SayPromoAdServer.start()
        // Robolectric's ShadowStatFs gives the SayPromo folder nonzero block counts for any space
        // query made there.
        ShadowStatFs.registerStats(File(context.filesDir, "SayPromo"), 100_000, 100_000, 100_000)
        // Binding the advertising id service fails, as it would on a device without Play services.
        shadowOf(context).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        // Robolectric keeps static state across the tests of one class in a shared sandbox, so the
        // holder is cleared before each new SayPromo.
        ComponentHolder.component = null
        SayPromo(SayPromo.Dependencies.create(context))
        game = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    private val listener = object : MaxRewardedAdListener {
        override fun onAdLoaded(ad: MaxAd) { events += "loaded" }
        override fun onAdLoadFailed(adUnitId: String, error: MaxError) { events += "failed ${error.code}" }
        override fun onAdDisplayed(ad: MaxAd) { events += "displayed" }
        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) { events += "display failed" }
        override fun onAdClicked(ad: MaxAd) { events += "clicked" }
        override fun onAdHidden(ad: MaxAd) { events += "hidden" }
        override fun onUserRewarded(ad: MaxAd, reward: MaxReward) { events += "rewarded" }
        override fun onRewardedVideoStarted(ad: MaxAd) {}
        override fun onRewardedVideoCompleted(ad: MaxAd) {}
    }

    /**
     * Fails the test, listing the events seen so far, if the event has not come within 30 s of
     * real time.
     */
    private fun awaitEvent(event: String) {
        val deadline = System.currentTimeMillis() + 30_000
        while (event !in events) {
            assertTrue("no $event in $events", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /** Starts the ad activity the show asked for and closes the ad through its parts. */
    private fun closeShownAd() {
        // This is the intent the show started from the game activity, and the ad activity is built
        // from that same intent.
        val intent = shadowOf(game).nextStartedActivity
        val activity = Robolectric.buildActivity(SayPromoAdActivityPortrait::class.java, intent).setup().get()
        val close = activity.findViewById<View>(R.id.sp_close_area)
        // The looper is idled before each tap so the activity's posted work is done. The first tap
        // ends the video part; the second ends the playable, which ends the ad.
        shadowOf(Looper.getMainLooper()).idle()
        close.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        close.performClick()
    }

    /**
     * The expected order is loaded, displayed, clicked, hidden. No rewarded callback belongs in an
     * interstitial's list.
     */
    @Test
    fun interstitialLoadsAndShowsTheSdksAd() {
        val ad = MaxInterstitialAd("interstitial-unit", null, game)
        ad.setListener(listener)
        ad.loadAd()
        awaitEvent("loaded")
        ad.showAd()
        closeShownAd()
        awaitEvent("hidden")
        assertEquals(listOf("loaded", "displayed", "clicked", "hidden"), events)
    }

    /**
     * This is the same flow as the interstitial, but because the ad ran to its close, rewarded
     * comes between clicked and hidden.
     */
    @Test
    fun rewardedShownToItsCloseGrantsTheReward() {
        val ad = MaxRewardedAd.getInstance("rewarded-unit", null, game)
        ad.setListener(listener)
        ad.loadAd()
        awaitEvent("loaded")
        ad.showAd()
        closeShownAd()
        awaitEvent("hidden")
        assertEquals(listOf("loaded", "displayed", "clicked", "rewarded", "hidden"), events)
    }
}
