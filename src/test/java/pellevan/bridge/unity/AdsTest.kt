package pellevan.bridge.unity

import android.os.Looper
import android.view.View
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.applovin.impl.StandIn
import com.applovin.mediation.ads.MaxAdView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import pellevan.saykit.core.AdsManager
import pellevan.saykit.core.MaxMediation
import pellevan.saypromo.R
import pellevan.saypromo.activity.SayPromoAdActivityPortrait
import servers.ConfigServer
import servers.EventsServer
import servers.SayPromoAdServer

// Ads through the bridge: MAX (the AppLovin stand-in) fills interstitial and rewarded requests with the
// SDK's own cross-promotion ads, served by the ad server stand-in, through the project's mediation adapter.
// Each test runs in its own sandbox (a distinct instrumentation config), so the SDK's objects start fresh.
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    class GameActivity : SayKitBridgeActivity()

    /**
     * Callbacks in the order they arrive. One test compares the exact order, another only the set.
     */
    private val calls = mutableListOf<String>()
    private lateinit var game: GameActivity

    /**
     * Returns whether the SDK reports itself initialized within 60 s. Any extra text is pasted
     * inside the JSON object, so it must begin with a comma.
     */
    private fun init(extra: String = ""): Boolean {
        ConfigServer.start()
        EventsServer.start()
        SayPromoAdServer.start()
        // Resets recorded MAX and Amazon state, so the assertions see only this test's loads and
        // events.
        StandIn.reset()
        DTBAdRequest.reset()
        val context = RuntimeEnvironment.getApplication()
        // Robolectric reports no free disk space unless told; the ad files need some.
        ShadowStatFs.registerStats(File(context.filesDir, "SayPromo"), 100_000, 100_000, 100_000)
        // This makes bindService for the advertising ID service return false, so the SDK does not
        // wait on a service the sandbox lacks.
        shadowOf(context).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        // The game's activity starts first; its scripts then talk to the bridge.
        game = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        // The callback is set before initIfNeeded so that reports sent during init are recorded.
        SayKitBridge.setCallback(object : QuietCallback() {
            override fun onAdDisplayed(type: String, json: String) { calls += "displayed $type" }
            override fun onAdRevenuePaid(type: String, json: String) { calls += "revenue $type" }
            override fun onAdShown(type: String, time: String, network: String, creativeId: String) { calls += "shown $type" }
            override fun onInterstitialClosed() { calls += "interstitial closed" }
            override fun onRewardedClosed(rewarded: Boolean) { calls += "rewarded closed $rewarded" }
        })
        SayKitBridge.initIfNeeded("""{"appKey":"test-app"$extra}""", "{}")
        return runUntil(60) { SayKitBridge.isInitialized() }
    }

    /** Waits for the ad activity the show starts and builds it (the player then sees the ad). */
    private fun adActivity(): ActivityController<SayPromoAdActivityPortrait> {
        // nextStartedActivity removes the intent it returns. The loop discards any other activity
        // started first and waits when none is queued yet.
        var intent = shadowOf(game).nextStartedActivity
        while (intent?.component?.className != SayPromoAdActivityPortrait::class.java.name) {
            assertTrue("no ad activity", runUntil(10) { shadowOf(game).peekNextStartedActivity() != null })
            intent = shadowOf(game).nextStartedActivity
        }
        // The activity is built from the show's own intent, so it receives that intent's extras.
        return Robolectric.buildActivity(SayPromoAdActivityPortrait::class.java, intent).setup()
    }

    /** Plays the ad to its end: past the video, then the close of the end card. */
    private fun playToTheEnd(ad: ActivityController<SayPromoAdActivityPortrait>) {
        val close = ad.get().findViewById<View>(R.id.sp_close_area)
        // Idling between the two clicks lets the first click's change take effect. The second
        // click then reaches the end card's close.
        shadowOf(Looper.getMainLooper()).idle()
        close.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        close.performClick()
    }

    private fun bannerView(): MaxAdView? {
        fun find(view: View): MaxAdView? = when (view) {
            is MaxAdView -> view
            is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // The search starts at the decor view because the banner can sit anywhere in the window.
        // It is depth-first and returns the first match.
        return find(game.window.decorView)
    }

    @Test
    @Config(instrumentedPackages = ["pellevan.ads.interstitial"])
    fun interstitialFromTheAdServerShowsAndReportsItsClose() {
        assertTrue(init())
        // Allows up to 20 s for MAX to load through the adapter.
        assertTrue(runUntil(20) { SayKitBridge.isInterstitialAvailable("level_end", 0) })
        // MAX filled the request through the adapter with the ad server's ad for the placement.
        assertTrue(SayPromoAdServer.calls().any { "/track/load?place=interstitial" in it })
        // Amazon's bid was asked for before MAX loaded the ad, and handed to MAX.
        assertTrue(DTBAdRequest.loaded.any { it.single().slotUUID == "stand-in-aps-interstitial" })
        assertEquals("stand-in-aps-app", AdRegistration.appKey)
        val unit = MaxMediation.interstitialLoader.adUnits.single()
        // Amazon's bid reaches MAX as a local extra parameter under this key.
        assertTrue(unit.standIn.localExtraParameters["amazon_ad_response"] is DTBAdResponse)
        SayKitBridge.showMediationDebugger()
        assertTrue(runUntil(5) { "sdk mediation debugger" in StandIn.events })

        assertTrue(SayKitBridge.showInterstitial("level_end", 0))
        playToTheEnd(adActivity())
        assertTrue(runUntil(10) { "interstitial closed" in calls })
        // Exact order: a change in the order the SDK reports these breaks this assertion.
        assertEquals(listOf("displayed Interstitial", "revenue Interstitial", "shown Interstitial", "interstitial closed"), calls)
        // The impression is tracked asynchronously and may arrive after the close, so it is
        // polled.
        assertTrue(runUntil(10) { SayPromoAdServer.calls().any { "/track/impression?place=interstitial" in it } })
    }

    @Test
    @Config(instrumentedPackages = ["pellevan.ads.placements"])
    fun placementRulesFromTheConfig() {
        assertTrue(init())
        // Both kinds are loaded first, so a false answer below comes from a placement rule, not
        // from a missing ad.
        assertTrue(runUntil(20) { SayKitBridge.isInterstitialAvailable("level_end", 0) && SayKitBridge.isRewardedAvailable("bonus_coins") })
        // A place whose status is off is never available, nor shown.
        assertFalse(SayKitBridge.isRewardedPlacementAvailable("bonus_off"))
        assertFalse(SayKitBridge.isRewardedAvailable("bonus_off"))
        assertFalse(SayKitBridge.showRewarded("bonus_off"))
        assertTrue(SayKitBridge.isRewardedPlacementAvailable("bonus_coins"))
        // The group's show_popup decides the custom popup.
        assertTrue(SayKitBridge.isInterstitialWithCustomPopup("level_end_popup"))
        assertFalse(SayKitBridge.isInterstitialWithCustomPopup("level_end"))

        // Paced is still available here, since no interstitial has been shown yet.
        assertTrue(SayKitBridge.isInterstitialAvailable("level_paced", 0))
        assertTrue(SayKitBridge.showInterstitialWithPopup("level_capped", 0))
        playToTheEnd(adActivity())
        assertTrue(runUntil(10) { "interstitial closed" in calls })
        // Waits for the next interstitial to load, so the two false answers below come from
        // capping and pacing, not from a missing ad.
        assertTrue(runUntil(20) { SayKitBridge.isInterstitialAvailable("level_end", 0) })
        // "capped" allows one show per skip period; "paced" none for 600 s after an interstitial.
        assertFalse(SayKitBridge.isInterstitialAvailable("level_capped", 0))
        assertFalse(SayKitBridge.isInterstitialAvailable("level_paced", 0))
    }

    @Test
    @Config(instrumentedPackages = ["pellevan.ads.rewarded"])
    fun rewardedGrantsTheRewardOnlyWhenPlayedToTheEnd() {
        assertTrue(init())
        // Once the rewarded ad is loaded too, it is the one shown (it pays no less than the interstitial).
        assertTrue(runUntil(20) { SayKitBridge.isRewardedAvailable("bonus_coins") && AdsManager.lastRewardedAd != null })
        assertTrue(SayKitBridge.showRewarded("bonus_coins"))
        playToTheEnd(adActivity())
        assertTrue(runUntil(10) { calls.any { it.startsWith("rewarded closed") } })
        // A set, so this does not pin the order of the reports, and a repeated report would pass
        // too.
        assertEquals(setOf("displayed Rewarded", "revenue Rewarded", "shown Rewarded", "rewarded closed true"), calls.toSet())
        assertTrue(runUntil(10) { SayPromoAdServer.calls().any { "/track/impression?place=rewarded" in it } })

        // The next one (after the SDK's one-second guard between shows) is closed early: its
        // activity goes away before the player closes the ad.
        calls.clear()
        // A condition that never holds turns runUntil into a plain 3 s wait that keeps the looper
        // running. That is longer than the one-second guard.
        runUntil(3) { false }
        assertTrue(runUntil(20) { SayKitBridge.isRewardedAvailable("bonus_coins") && AdsManager.lastRewardedAd != null })
        assertTrue(SayKitBridge.showRewarded("bonus_coins"))
        // The activity goes away without any click on close, so the reward must be false.
        adActivity().pause().stop().destroy()
        assertTrue(runUntil(10) { calls.any { it.startsWith("rewarded closed") } })
        // Only the close report is checked. Other reports for an ad cut short are not asserted.
        assertEquals(listOf("rewarded closed false"), calls.filter { it.startsWith("rewarded closed") })
    }

    @Test
    @Config(instrumentedPackages = ["pellevan.ads.rewardinter"])
    fun anInterstitialWorthMoreIsShownAsTheReward() {
        assertTrue(init())
        assertTrue(runUntil(20) { SayKitBridge.isInterstitialAvailable("level_end", 0) && SayKitBridge.isRewardedAvailable("bonus_coins") })
        // The next interstitial pays more than the loaded rewarded ad.
        StandIn.revenue = 0.05
        assertTrue(SayKitBridge.showInterstitial("level_end", 0))
        playToTheEnd(adActivity())
        // Waits for the interstitial loaded after the show, which is the one at the higher
        // revenue.
        assertTrue(runUntil(20) { SayKitBridge.isInterstitialAvailable("level_end", 0) })
        calls.clear()
        // Clearing here means the assertions below see only what the rewarded call caused.
        StandIn.events.clear()
        runUntil(3) { false } // the SDK's guard between interstitial shows

        assertTrue(SayKitBridge.showRewarded("bonus_coins"))
        playToTheEnd(adActivity())
        assertTrue(runUntil(10) { calls.any { it.startsWith("rewarded closed") } })
        // Passing calls as the message shows on failure what was reported instead.
        assertTrue(calls.toString(), "rewarded closed true" in calls)
        // The reward was granted by an interstitial show. No rewarded show took place.
        assertTrue(StandIn.events.any { it.startsWith("interstitial show") })
        assertFalse(StandIn.events.any { it.startsWith("rewarded show") })
    }

    @Test
    @Config(instrumentedPackages = ["pellevan.ads.banner"])
    fun bannerShowsHidesAndReportsItsRevenue() {
        // With the auto banner off, a banner appears only through showBanner.
        assertTrue(init(""","disableAutoBanner":true"""))
        assertTrue(SayKitBridge.getBackgroundBannerSize() > 0)
        SayKitBridge.showBanner()
        // Revenue is awaited and displayed is then checked without waiting, so the display report
        // must arrive no later than the revenue.
        assertTrue(runUntil(20) { "revenue Banner" in calls })
        assertTrue("displayed Banner" in calls)
        val banner = bannerView()
        assertNotNull(banner)
        assertEquals("stand-in-banner", banner!!.adUnitId)
        assertTrue(banner.isShown)
        // A click on the banner is reported; the banner's reports below go on after it.
        banner.getChildAt(0).performClick()

        SayKitBridge.hideBanner()
        // "Not true" covers both a hidden banner and a removed one (null).
        assertTrue(runUntil(5) { bannerView()?.isShown != true })

        // A premium player's banner is hidden at its next impression.
        SayKitBridge.enablePremium()
        SayKitBridge.showBanner()
        // A second display report proves the banner loaded again after premium was enabled. It is
        // hidden only after that.
        assertTrue(runUntil(20) { calls.count { it == "displayed Banner" } == 2 })
        assertTrue(runUntil(5) { bannerView()?.isShown != true })
    }

    @Test
    @Config(instrumentedPackages = ["pellevan.ads.nobanner"])
    fun noBannerWhenTheGameDisablesIt() {
        assertTrue(init(""","disableBanner":true"""))
        SayKitBridge.showBanner()
        // This gives a banner 3 s to appear before asserting that none did. Its result is ignored
        // on purpose.
        runUntil(3) { bannerView() != null }
        assertNull(bannerView())
        // The banner was never even loaded, not merely left unshown.
        assertFalse(StandIn.events.any { it.startsWith("banner load") })
    }
}
