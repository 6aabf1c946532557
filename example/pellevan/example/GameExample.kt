/*
 * Drives the SDK through SayKitBridge the way a Unity game would, inside one Robolectric test, and
 * prints each answer and callback with a [game] prefix. play starts three servers, builds the game
 * activity, installs a callback that prints every bridge event, initialises the bridge and waits
 * for it. It then runs events, ads, config, info and player in that order on the same game
 * activity. The SDK answers by posting to the main looper, so every wait goes through runUntil,
 * which idles that looper until a condition holds or a time limit passes. A wait that times out
 * does not fail the test; the print after it shows the value as it stands.
 */
package pellevan.example

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.applovin.mediation.ads.MaxAdView
import java.io.File
import java.net.URL
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import pellevan.bridge.unity.SayKitBridge
import pellevan.bridge.unity.SayKitBridgeActivity
import pellevan.bridge.unity.SayKitBridgeCallback
import pellevan.saykit.SayKit
import pellevan.saypromo.activity.SayPromoAdActivityPortrait
import pellevan.shared.catalogue.CatalogueController
import servers.CatalogueServer
import servers.ConfigServer
import servers.EventsServer
import servers.InAppVerifyServer
import servers.LiveUpdatesServer
import servers.MigrationServer
import servers.SayPromoAdServer

/**
 * The example game: does the Unity game's part under Robolectric and prints what the SDK answers.
 * Run: mvn -B -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner::class)
class GameExample {
    /**
     * Adds nothing to SayKitBridgeActivity; it is the activity play builds as the running game.
     */
    class GameActivity : SayKitBridgeActivity()

    /**
     * Set in play before any step runs; closeAd reads the activities it starts and banner searches
     * its window, so both throw if called first.
     */
    private lateinit var game: GameActivity

    private fun print(line: String) = println("[game] $line")

    /** Lets the main looper run until [done] holds (the SDK works on its own threads and posts back). */
    private fun runUntil(seconds: Int, done: () -> Boolean): Boolean {
        // For seconds = 20 the deadline is now + 20 000 ms; with a 20 ms sleep per round that
        // allows roughly a thousand looper idles. done is checked before each round, so a
        // condition that already holds returns at once without idling.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Checked once more so the result reflects the state at the deadline; most callers ignore
        // it and print the value themselves.
        return done()
    }

    @Test
    fun play() {
        // Only these three servers run from the start; the migration, live-update, catalogue and
        // in-app servers are started later, each in the step that uses it.
        ConfigServer.start()
        EventsServer.start()
        SayPromoAdServer.start()

        // The game's activity starts first; its scripts then talk to the bridge.
        // Robolectric reports no free disk space unless told; the ad files need some.
        val context = RuntimeEnvironment.getApplication()
        ShadowStatFs.registerStats(File(context.filesDir, "SayPromo"), 100_000, 100_000, 100_000)
        // setup() takes the activity through create, start and resume before the callback is set
        // and init begins.
        game = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        // Installed before initIfNeeded so that init-state and later callbacks have a receiver;
        // each override only prints, except the in-app one.
        SayKitBridge.setCallback(object : SayKitBridgeCallback {
            override fun onAdDisplayed(type: String, json: String) = print("ad displayed: $type $json")
            override fun onAdRevenuePaid(type: String, json: String) = print("ad revenue: $type $json")
            override fun onAdShown(type: String, time: String, network: String, creativeId: String) =
                print("ad shown: $type $time $network $creativeId")
            // Stores the answer in checked, which player clears beforehand and polls until it is
            // set.
            override fun onInAppProductChecked(json: String) { checked = json; print("in-app product checked: $json") }
            override fun onInitStateChanged(number: Int, progress: Float) = print("init state: $number ($progress)")
            override fun onInterstitialClosed() = print("interstitial closed")
            override fun onNotificationTokenReceived(token: String) = print("notification token: $token")
            override fun onRemoteConfigUpdated(path: String) = print("remote config updated: $path")
            override fun onRewardedClosed(rewarded: Boolean) = print("rewarded closed: $rewarded")
            override fun onSayCatalogueShown(placement: String) = print("catalogue shown: $placement")
        })

        // The appKey here must match the one events() uses to filter the events server's batches;
        // with any other key that wait runs its full 20 s.
        SayKitBridge.initIfNeeded("""{"appKey":"example-game","playerId":"player-1"}""", "{}")
        // Waits up to 60 s; the two prints below show the outcome and the last init state number
        // and progress either way.
        runUntil(60) { SayKitBridge.isInitialized() }
        print("isInitialized: ${SayKitBridge.isInitialized()}")
        print("init state: ${SayKitBridge.getInitStateNumber()} (${SayKitBridge.getInitStateProgress()})")

        events()
        ads()
        config()
        info()
        player()
    }

    /** Analytics events, crash and ANR reports, Firebase and Facebook events. */
    private fun events() {
        SayKitBridge.trackLevelStarted(3, 0, 1, "easy", "", "main")
        SayKitBridge.trackLevelStageStarted(1, "", "", "stage")
        SayKitBridge.trackLevelStageCompleted(50, 1, "", "", "stage")
        SayKitBridge.trackLevelExtraStarted(1, "", "", "bonus")
        SayKitBridge.trackLevelExtraFailed(10, 1, "", "", "bonus")
        SayKitBridge.trackLevelCompleted(3, 120, 1, "easy", "", "main")
        SayKitBridge.trackLevelFailed(4, 30, 1, "", "", "")
        SayKitBridge.trackEvent("custom", 1, 2, 3, 4, "a", "b", "t")
        SayKitBridge.trackSoftIncome(100, 600, "shop", "coins")
        SayKitBridge.trackItem("sword", 1, 0, "{\"rarity\":\"rare\"}")
        SayKitBridge.trackTutorialStep("intro", "1")
        SayKitBridge.trackTutorialCompleted()
        SayKitBridge.trackChunkStarted("forest", 1, "")
        SayKitBridge.trackChunkCompleted("")
        SayKitBridge.trackClick("menu", "play")
        SayKitBridge.trackScreen("menu")
        SayKitBridge.trackInterstitialOffer("level_end", "")
        SayKitBridge.trackApplicationLoaded()
        SayKitBridge.trackAvailableMemory()
        SayKitBridge.logCrashlytics("checkpoint reached")
        SayKitBridge.setCrashlyticsParam("world", "forest")
        SayKitBridge.logCrashlyticsException("handled failure")
        SayKitBridge.logFirebaseEvent("level_up", 4f, "{\"world\":\"forest\"}")
        SayKitBridge.setFirebaseUserProperty("tier", "gold")
        SayKitBridge.logFacebookEvent("purchase_pack", 1.99f, null)
        print("isFacebookSdkInitialized: ${SayKitBridge.isFacebookSdkInitialized()}")
        // Each name must show up in some sent record before the wait below ends, so a name that is
        // never sent keeps it running for the full 20 s.
        val names = listOf("level_started", "level_stage_completed", "level_extra_failed", "level_completed",
            "level_failed", "custom", "soft_income", "item", "tutorial_step", "chunk_completed", "click", "screen",
            "interstitial_offer", "app_loaded", "free_memory", "device_info")
        // The event queue sends every 5 s of the looper clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // A lambda, so each call re-reads every batch received so far, keeps only this game's and
        // flattens their records into one list.
        val sent = { EventsServer.batches().filter { it.appKey == "example-game" }.flatMap { it.records } }
        // Done once every listed name has at least one matching record; the records may be spread
        // over several batches.
        runUntil(20) { names.all { name -> sent().any { it["event"].asString == name } } }
        // Prints only records with listed names, repeats included, with param1 to param4 as
        // integers and extra cut to its first 60 characters.
        sent().filter { it["event"].asString in names }.forEach {
            print("event sent: ${it["event"].asString} ${(1..4).map { n -> it["param$n"].asInt }} " +
                "'${it["extra"].asString.take(60)}' '${it["extra2"].asString}' '${it["tag"].asString}'")
        }
    }

    /** Interstitial, rewarded and banner ads. */
    private fun ads() {
        // The ads are the cross-promotion ads of the ad server stand-in, filled through MAX's adapter.
        runUntil(20) { SayKitBridge.isInterstitialAvailable("level_end", 0) && SayKitBridge.isRewardedAvailable("bonus_coins") }
        // The wait above needs both the interstitial and the rewarded ad, so these checks run once
        // both report ready or after 20 s.
        print("isInterstitialAvailable(level_end): ${SayKitBridge.isInterstitialAvailable("level_end", 0)}")
        print("isInterstitialWithCustomPopup(level_end_popup): ${SayKitBridge.isInterstitialWithCustomPopup("level_end_popup")}")
        print("isRewardedPlacementAvailable(bonus_off): ${SayKitBridge.isRewardedPlacementAvailable("bonus_off")}")
        // Only starts the ad activity; closeAd then finds that activity and closes it.
        print("showInterstitial(level_end): ${SayKitBridge.showInterstitial("level_end", 0)}")
        closeAd()
        // Waits again for the rewarded placement, so the show below is tried only once it reports
        // available or 20 s pass.
        runUntil(20) { SayKitBridge.isRewardedAvailable("bonus_coins") }
        print("isRewardedAvailable(bonus_coins): ${SayKitBridge.isRewardedAvailable("bonus_coins")}")
        print("showRewarded(bonus_coins): ${SayKitBridge.showRewarded("bonus_coins")}")
        closeAd()
        print("getBackgroundBannerSize: ${SayKitBridge.getBackgroundBannerSize()}")
        SayKitBridge.showBanner()
        // banner is searched afresh on each check, so this holds once a MaxAdView is in the window
        // and shown; a missing banner counts as not shown.
        runUntil(20) { banner?.isShown == true }
        print("banner shown: ${banner?.isShown == true}")
        SayKitBridge.hideBanner()
        // != true holds both when the banner is hidden and when it has left the view tree.
        runUntil(5) { banner?.isShown != true }
        print("banner shown after hideBanner: ${banner?.isShown == true}")
        SayKitBridge.showMediationDebugger()
    }

    /** The player watches the ad the SDK started to its end, then closes it. */
    private fun closeAd() {
        // Declared outside the lambda so a match found in one round survives later rounds.
        var intent: Intent? = null
        runUntil(10) {
            // nextStartedActivity removes each intent it returns, so non-ad intents popped here
            // are dropped, and ?: keeps an earlier ad intent when a later pop finds nothing.
            intent = shadowOf(game).nextStartedActivity?.takeIf { it.component?.className == SayPromoAdActivityPortrait::class.java.name } ?: intent
            intent != null
        }
        // If no ad activity started within 10 s there is nothing to close and the method returns;
        // otherwise the ad activity is built from the intent the SDK sent.
        val ad = Robolectric.buildActivity(SayPromoAdActivityPortrait::class.java, intent ?: return).setup().get()
        // Two rounds, each running the main looper's posted work before clicking the close area.
        repeat(2) {
            shadowOf(Looper.getMainLooper()).idle()
            ad.findViewById<View>(pellevan.saypromo.R.id.sp_close_area).performClick()
        }
        // The condition never holds, so this always pumps the looper for the full 5 s, letting the
        // close reach the SDK and its callbacks.
        runUntil(5) { false }
    }

    /**
     * Recomputed on every read by walking the game window's view tree; null while no MaxAdView is
     * attached.
     */
    private val banner: View?
        get() = findBanner(game.window.decorView)

    /**
     * Depth-first in child order; the MaxAdView check comes before the ViewGroup one, so a banner
     * is returned itself rather than searched inside.
     */
    private fun findBanner(view: View): View? = when (view) {
        is MaxAdView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findBanner(view.getChildAt(it)) }
        else -> null
    }

    /** Remote config, localization and language, migration, live updates. */
    private fun config() {
        print("remote config path: ${SayKit.getRemoteConfigPath()}")
        print("game settings: ${SayKit.getGameSettingsJson()}")
        print("config timestamp: ${SayKitBridge.getRequestConfigTimestamp()}, gdpr applicable: ${SayKitBridge.isGdprApplicable()}")
        // The request count is taken before asking, so the wait below detects a request made after
        // this point.
        val requests = ConfigServer.requests().size
        // Asked twice in a row and both results printed, showing how a second request made right
        // away is answered.
        print("update requested: ${SayKitBridge.requestRemoteConfigUpdate()}, again: ${SayKitBridge.requestRemoteConfigUpdate()}")
        runUntil(10) { ConfigServer.requests().size > requests }
        print("level_complete: ${SayKitBridge.getLocalizedString("level_complete", "7", "", "", "", "")}")
        print("has no_such_key: ${SayKitBridge.hasLocalizedMessage("no_such_key")}")
        SayKitBridge.overrideSystemLanguage(15) // German
        // Holds once the language reads back as the same Unity number, which SayKitLanguage maps
        // to German.
        runUntil(5) { SayKitBridge.getCurrentLanguage() == 15 }
        // The same key as before, so the two prints compare the message in both languages.
        print("language: ${SayKitBridge.getCurrentLanguage()}, level_complete: ${SayKitBridge.getLocalizedString("level_complete", "7", "", "", "", "")}")
        print("privacy policy: ${SayKitBridge.getPrivacyPolicyLink()}, runtime language: ${SayKitBridge.getRuntimeInfoLanguage()}")
        MigrationServer.start()
        SayKitBridge.requestConfigMigration("legacy")
        // requests + 1 waits for one more config request beyond the one the earlier wait saw.
        runUntil(10) { ConfigServer.requests().size > requests + 1 }
        print("migration answered: ${MigrationServer.requests().size}, config requests: ${ConfigServer.requests().size}")
        // The wait below ends on the first request this server receives, and the print shows its
        // query.
        LiveUpdatesServer.start()
        runUntil(20) { LiveUpdatesServer.requests().isNotEmpty() }
        print("live updates ping: ${LiveUpdatesServer.requests().firstOrNull()?.get("query")}")
    }

    /** Catalogue, support page, device and runtime info, debug calls, install referrer. */
    private fun info() {
        CatalogueServer.start()
        // The SDK hands the page to the catalogue at the very end of init, just after Done.
        runUntil(10) { CatalogueController.pendingUrl != null }
        // Set by the callback passed to show; the wait further down polls it.
        var shown: String? = null
        SayKit.NonPublic.SayCatalogue.show("main_menu", "{}") { shown = it }
        // Robolectric's part: start the activity the SDK asked for and load its page into the web view.
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = null
        // Looks at activities started on the application rather than on the game activity, and
        // takes the first intent that names a component.
        runUntil(10) { intent = intent ?: shadowOf(app).nextStartedActivity?.takeIf { it.component != null }; intent != null }
        @Suppress("UNCHECKED_CAST")
        val catalogue = Robolectric.buildActivity(Class.forName(intent!!.component!!.className) as Class<Activity>, intent)
            .setup().get()
        // The web view is taken as the container's first child.
        val web = catalogue.findViewById<ViewGroup>(pellevan.shared.R.id.sg_web_view_container).getChildAt(0) as WebView
        val page = shadowOf(web).lastLoadedUrl
        // Fetches the loaded URL directly to show the page is served; only its length is printed.
        print("catalogue page: $page (${URL(page).readText().length} bytes from the stand-in)")
        // Robolectric's web view loads nothing, so the client's page-start and page-finish
        // callbacks are invoked by hand with the loaded URL.
        shadowOf(web).webViewClient.onPageStarted(web, page, null)
        shadowOf(web).webViewClient.onPageFinished(web, page)
        runUntil(10) { shown != null }
        print("catalogue shown: $shown")
        SayKitBridge.trackSayCatalogueOffer("banner")
        runUntil(10) { CatalogueServer.offers().isNotEmpty() }
        print("catalogue offer tracked: ${CatalogueServer.offers().map { it["query"] }}")

        print("support page id: ${SayKitBridge.openSupportPage("help")}")
        // Cleared so the catalogue intent found earlier is not mistaken for the support page's.
        intent = null
        // Only an ACTION_VIEW intent counts; its data is the page that was opened.
        runUntil(10) { intent = intent ?: shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }; intent != null }
        print("support page opened: ${intent?.data}")

        print("runtime info: ${SayKitBridge.getRuntimeInfo()}")
        print("app version: ${SayKitBridge.getAppVersionCode()} '${SayKitBridge.getAppVersionFullName()}' " +
            "'${SayKitBridge.getAppVersionOriginalName()}', sdk: ${SayKitBridge.getSdkVersionCode()} ${SayKitBridge.getSdkVersionName()}")
        print("memory: free ${SayKitBridge.getFreeMemory()} of ${SayKitBridge.getTotalMemory()} MiB")
        print("playing time: ${SayKitBridge.getPlayingTime()} s, thermal state: ${SayKitBridge.getThermalState()}")

        // Called after everything events() tracked, so the override cannot affect those events.
        SayKitBridge.overrideTrackLevel(2)
        SayKitBridge.showMediationDebugger()
        SayKitBridge.disableLogs()
        print("debug calls made: overrideTrackLevel(2), showMediationDebugger, disableLogs")
    }

    /** Consent, rate app, premium and player, in-app check, notification token. */
    private fun player() {
        print("gdpr applicable: ${SayKitBridge.isGdprApplicable()}, status: ${SayKitBridge.getGdprStatus()}")
        SayKitBridge.revokeGdprConsent()
        // Each consent change is awaited until getGdprStatus reads back the new value, for up to
        // 10 s.
        runUntil(10) { !SayKitBridge.getGdprStatus() }
        print("after revoke (the consent form is shown again and closed): ${SayKitBridge.getGdprStatus()}")
        SayKitBridge.grantGdprConsent()
        runUntil(10) { SayKitBridge.getGdprStatus() }
        print("after grant: ${SayKitBridge.getGdprStatus()}")

        // The status is printed before and after both popup calls to show whether they change it.
        print("rate app status: ${SayKitBridge.getRateAppStatus()}")
        print("showRateAppPopup: ${SayKitBridge.showRateAppPopup()}")
        print("showCustomRateAppPopup(5): ${SayKitBridge.showCustomRateAppPopup(5)}")
        print("rate app status: ${SayKitBridge.getRateAppStatus()}")

        SayKitBridge.enablePremium()
        // Enable and disable are each awaited until isPremium reports the change.
        runUntil(10) { SayKitBridge.isPremium() }
        print("premium: ${SayKitBridge.isPremium()}")
        SayKitBridge.disablePremium()
        runUntil(10) { !SayKitBridge.isPremium() }
        print("premium: ${SayKitBridge.isPremium()}")
        print("subscription expires: ${SayKitBridge.getSubscriptionExpirationTimestamp()}")
        SayKitBridge.openGooglePlaySubscriptionCenter("premium.monthly")
        SayKitBridge.setPlayerId("player-2")
        // The condition never holds, so this gives the SDK a full 2 s of looper time after the
        // player id change.
        runUntil(2) { false }

        InAppVerifyServer.start()
        // Cleared so the wait below ends only on the answer to this check, not an earlier one.
        checked = null
        SayKitBridge.checkInAppProduct("""{"price":1.99,"currency":"USD","transaction_id":"tx-1","product_id":"gems"}""")
        // checked is set by onInAppProductChecked, which also prints the answer.
        runUntil(20) { checked != null }
        SayKitBridge.trackInAppOffer("shop", "gems")

        // Android 13+: the token comes once the player answers the notification permission prompt.
        SayKitBridge.requestNotificationToken()
        // Waits up to 5 s; a token that is still empty is printed as it is.
        runUntil(5) { SayKitBridge.getNotificationToken().isNotEmpty() }
        print("notification token so far: '${SayKitBridge.getNotificationToken()}'")
    }

    /**
     * Written by the callback installed in play and read in player; null means no in-app answer
     * yet.
     */
    private var checked: String? = null
}
