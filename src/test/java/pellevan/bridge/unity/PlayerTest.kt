/*
 * Drives the SDK through SayKitBridge the way a game would, checking consent, the rate popup,
 * premium, the player id, purchase checks and notification tokens. Each test calls init with its
 * own app key and options. init starts the config and events servers, builds the game activity,
 * registers a callback that collects checked purchases and tokens, and starts the SDK. Results are
 * read back three ways: from the bridge's getters, from the storage file the SDK writes, and from
 * the events that reach EventsServer, filtered to the test's app key. Many results arrive some
 * time after the call that causes them, so the tests poll with runUntil or awaitEvent.
 */
package pellevan.bridge.unity

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.TextView
import com.applovin.sdk.AppLovinPrivacySettings
import com.google.android.ump.ConsentForm
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import pellevan.saykit.R
import pellevan.saykit.core.SayKitManager
import pellevan.saykit.core.Storage
import servers.ConfigServer
import servers.EventsServer
import servers.InAppVerifyServer

// Each test runs in its own sandbox (a distinct instrumentation config), so the SDK's objects start fresh.
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    /**
     * A concrete subclass of the bridge's activity, which init has Robolectric build and set up.
     */
    class GameActivity : SayKitBridgeActivity()

    /**
     * Set by init. Tests use it to reach the application, the shadowed permission requests and the
     * package name.
     */
    private lateinit var activity: Activity
    /**
     * init sets this before anything else, so events() counts only records sent under this test's
     * key and skips batches with other keys.
     */
    private lateinit var appKey: String
    /**
     * JSON payloads from onInAppProductChecked, in arrival order. A failed check arrives as an
     * empty string, and tests read entries by call number.
     */
    private val checked = mutableListOf<String>()
    /**
     * Tokens from onNotificationTokenReceived, in arrival order. A refused permission arrives here
     * as an empty string.
     */
    private val tokens = mutableListOf<String>()

    /**
     * The servers and the game activity are up before the SDK starts, and the callback is
     * registered before initIfNeeded so anything reported during init is recorded. The result is
     * what runUntil returns for isInitialized(), which every test asserts true.
     */
    private fun init(appKey: String, options: String = ""): Boolean {
        this.appKey = appKey
        ConfigServer.start()
        EventsServer.start()
        activity = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        SayKitBridge.setCallback(object : QuietCallback() {
            override fun onInAppProductChecked(json: String) { checked += json }
            override fun onNotificationTokenReceived(token: String) { tokens += token }
        })
        // options is pasted in after the app key, inside the braces, so it must start with a
        // comma. For example, options ,"useCustomGdprConsentPopup":true gives
        // {"appKey":"player-consent-grant","useCustomGdprConsentPopup":true}. The second argument
        // is an empty JSON object.
        SayKitBridge.initIfNeeded("""{"appKey":"$appKey"$options}""", "{}")
        return runUntil(60) { SayKitBridge.isInitialized() }
    }

    /** The events of this test's app key that reached the events stand-in. */
    private fun events(name: String): List<JsonObject> = EventsServer.batches()
        .filter { it.appKey == appKey }
        .flatMap { it.records }
        .filter { it["event"].asString == name }

    /** Lets time pass (the event queue sends every few seconds) until the event has reached the stand-in. */
    private fun awaitEvent(name: String, match: (JsonObject) -> Boolean = { true }): JsonObject? {
        // The limit is 30 s of real time. Once it passes, the lookup below returns null, and
        // callers turn that into a failed assertNotNull.
        val end = System.currentTimeMillis() + 30_000
        while (events(name).none(match) && System.currentTimeMillis() < end) {
            // Each pass moves the main looper's clock a whole second ahead while only about 50 ms
            // of real time go by. The SDK's timed sends therefore come far sooner than they would
            // in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(50)
        }
        // Only records that pass match count. The first passing record of that name is returned,
        // even if other records of the name came earlier.
        return events(name).firstOrNull(match)
    }

    /** The SDK's stored state (a file under its root in the app's files). */
    private fun storageFile() = File(RuntimeEnvironment.getApplication().filesDir, "SayKit/storage.json")

    /**
     * Here ConsentForm.shown lists the forms the SDK showed, and
     * AppLovinPrivacySettings.hasUserConsent holds what it handed to the ads SDK.
     */
    @Test
    @Config(instrumentedPackages = ["pellevan.player.consentflow"])
    fun initRunsTheConsentFormAndRevokeShowsTheOwnPopupWhenTheConfigSaysSo() {
        assertTrue(init("player-consent-flow"))
        // The served config has status 1, gdpr_applicable set and consent_ui_admob 1: the UMP form.
        assertTrue(SayKitBridge.isGdprApplicable())
        // Exactly one form is shown during init. Its outcome leaves the status granted and sends
        // both the show event, with extra admob, and the grant event.
        assertEquals(1, ConsentForm.shown.size)
        assertTrue(SayKitBridge.getGdprStatus())
        assertNotNull(awaitEvent("gdpr_show_consent") { it["extra"].asString == "admob" })
        assertNotNull(awaitEvent("gdpr_grant_consent"))

        // With consent_ui_admob 0, revoking clears the consent and shows the SDK's own popup.
        SayKitManager.remoteConfig.runtime.setConsent_ui_admob(0)
        SayKitBridge.revokeGdprConsent()
        // The wait is for the popup to be showing before the status and buttons are read.
        runUntil(10) { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertFalse(SayKitBridge.getGdprStatus())
        val dialog = ShadowDialog.getLatestDialog()
        val ok = dialog.findViewById<TextView>(R.id.sk_consent_button_ok)
        // OK starts disabled and becomes enabled only once accept has been tapped.
        assertFalse(ok.isEnabled)
        dialog.findViewById<TextView>(R.id.sk_consent_button_accept).performClick()
        assertTrue(ok.isEnabled)
        ok.performClick()
        // Granting after OK is not immediate, hence the poll. The dialog is closed by the time it
        // passes.
        assertTrue(runUntil(10) { SayKitBridge.getGdprStatus() })
        assertFalse(dialog.isShowing)
        // Without the UMP form the SDK hands the consent to the ads SDK itself.
        assertEquals(true, AppLovinPrivacySettings.hasUserConsent)
    }

    /**
     * With useCustomGdprConsentPopup set, consent changes only through the game's grant and revoke
     * calls. Each change is checked in the bridge's status, in AppLovinPrivacySettings and in the
     * stored consetWasGranted flag.
     */
    @Test
    @Config(instrumentedPackages = ["pellevan.player.consentgrant"])
    fun grantingAndRevokingConsentIsStoredAndHandedToTheAds() {
        assertTrue(init("player-consent-grant", ""","useCustomGdprConsentPopup":true"""))
        // The game shows its own popup: init asks nothing.
        assertEquals(0, ConsentForm.shown.size)
        // With no form at init, the status stays false until the game grants.
        assertFalse(SayKitBridge.getGdprStatus())
        SayKitBridge.grantGdprConsent()
        assertTrue(runUntil(10) { SayKitBridge.getGdprStatus() })
        assertEquals(true, AppLovinPrivacySettings.hasUserConsent)
        // This polls through stored(), which yields null while the file is partly written, so a
        // half-written file just means another try.
        assertTrue(runUntil(10) { stored()?.get("consetWasGranted")?.asBoolean == true })

        // Revoking reverses all three checks, and a gdpr_revoke_consent event is sent.
        SayKitBridge.revokeGdprConsent()
        assertTrue(runUntil(10) { !SayKitBridge.getGdprStatus() })
        assertEquals(false, AppLovinPrivacySettings.hasUserConsent)
        assertTrue(runUntil(10) { stored()?.get("consetWasGranted")?.asBoolean == false })
        assertNotNull(awaitEvent("gdpr_revoke_consent"))
    }

    /** The stored state, or null while the SDK's writer thread has the file half written. */
    private fun stored() = runCatching { JsonParser.parseString(storageFile().readText()).asJsonObject }.getOrNull()

    /**
     * The storage file is written before init, so the SDK starts as if a previous run had granted
     * consent and shown the rate popup. mkdirs creates the SayKit folder first, since the SDK has
     * not run yet.
     */
    @Test
    @Config(instrumentedPackages = ["pellevan.player.consentrestart"])
    fun grantedConsentAndTheShownRatePopupAreReportedAfterARestart() {
        // What the SDK stored when consent was granted and the rate popup shown in the game's last run.
        storageFile().apply { parentFile!!.mkdirs() }.writeText(
            """{"isSmartUser":false,"consetWasGranted":true,"isPremium":false,"rateAppPopupWasShowed":true,""" +
                """"adsGroupPeriodEnds":{},"adsGroupPeriodImpressions":{}}""",
        )
        assertTrue(init("player-consent-restart", ""","useCustomGdprConsentPopup":true"""))
        // Both flags come back from the file. With rateAppPopupWasShowed true, the plain popup
        // refuses to show again.
        assertTrue(SayKitBridge.getGdprStatus())
        assertTrue(SayKitBridge.getRateAppStatus())
        assertFalse(SayKitBridge.showRateAppPopup())
    }

    /**
     * Only one rate popup is allowed: the first show returns true, and every later call, plain or
     * custom, returns false. A single rate_app event is sent.
     */
    @Test
    @Config(instrumentedPackages = ["pellevan.player.rate"])
    fun theRatePopupIsShownOnceOnly() {
        assertTrue(init("player-rate"))
        assertFalse(SayKitBridge.getRateAppStatus())
        assertTrue(SayKitBridge.showRateAppPopup())
        assertFalse(SayKitBridge.showRateAppPopup())
        assertFalse(SayKitBridge.showCustomRateAppPopup(5))
        assertTrue(SayKitBridge.getRateAppStatus())
        // awaitEvent waits only for the first rate_app record. The count is then taken over all
        // records received, so a second send that had already arrived would show as 2.
        assertEquals(1, awaitEvent("rate_app").let { events("rate_app").size })
        // Without the Play Store the review request fails and the failure is reported.
        assertNotNull(awaitEvent("sk_exception") { it["extra"].asString == "[RateAppManager] Error" })
    }

    /**
     * The custom popup with rating 4 uses up the single show. Its rate_app event carries param1 4
     * and extra custom.
     */
    @Test
    @Config(instrumentedPackages = ["pellevan.player.ratecustom"])
    fun theCustomRatePopupCountsAsTheOneShow() {
        assertTrue(init("player-rate-custom"))
        assertTrue(SayKitBridge.showCustomRateAppPopup(4))
        assertFalse(SayKitBridge.showRateAppPopup())
        assertTrue(SayKitBridge.getRateAppStatus())
        val event = awaitEvent("rate_app")!!
        assertEquals(4, event["param1"].asInt)
        assertEquals("custom", event["extra"].asString)
    }

    /**
     * A new install starts at expiration 0 and not premium. Enable and disable take effect later
     * than the call, and each sends its own event.
     */
    @Test
    @Config(instrumentedPackages = ["pellevan.player.premium"])
    fun premiumTurnsAdsOffAndOnAndThePlayerIdIsKept() {
        assertTrue(init("player-premium"))
        assertEquals(0, SayKitBridge.getSubscriptionExpirationTimestamp())
        assertFalse(SayKitBridge.isPremium())
        SayKitBridge.enablePremium()
        assertTrue(runUntil(10) { SayKitBridge.isPremium() })
        assertNotNull(awaitEvent("premium_enabled"))
        SayKitBridge.disablePremium()
        assertTrue(runUntil(10) { !SayKitBridge.isPremium() })
        assertNotNull(awaitEvent("premium_disabled"))

        // Padding is trimmed: " player-7 " is stored and reported as player-7.
        SayKitBridge.setPlayerId(" player-7 ")
        assertTrue(runUntil(10) { Storage.playerId == "player-7" })
        assertNotNull(awaitEvent("update_player_id") { it["extra"].asString == "player-7" })

        // This opens the Play subscriptions page for that sku. The wait only peeks, so the intent
        // is still there for nextStartedActivity to take.
        SayKitBridge.openGooglePlaySubscriptionCenter("vip.monthly")
        val app = shadowOf(activity.application)
        runUntil(10) { app.peekNextStartedActivity() != null }
        assertEquals(
            "https://play.google.com/store/account/subscriptions?package=${activity.packageName}&sku=vip.monthly",
            app.nextStartedActivity.dataString,
        )
    }

    /**
     * The same purchase is checked twice: first before the server has verified tx-1, then again
     * after InAppVerifyServer.verify("tx-1").
     */
    @Test
    @Config(instrumentedPackages = ["pellevan.player.inapp"])
    fun aPurchaseIsVerifiedOnlyAfterTheTestSaysSo() {
        // Started and reset before init. requests().single() below then requires exactly one
        // verification request.
        InAppVerifyServer.start()
        InAppVerifyServer.reset()
        assertTrue(init("player-inapp"))
        val purchase = """{"price":1.99,"currency":"USD","transaction_id":"tx-1","product_id":"gems"}"""
        SayKitBridge.checkInAppProduct(purchase)
        assertTrue(runUntil(30) { checked.size == 1 })
        // A check the server does not confirm answers with an empty string, and its event has
        // extra serverError.
        assertEquals("", checked[0])
        val request = InAppVerifyServer.requests().single()
        // The app key is appended to the verify path, and the purchase JSON is posted unchanged as
        // the body.
        assertEquals("/iap/verify/player-inapp", request["path"].asString)
        assertEquals(JsonParser.parseString(purchase), request["body"])
        assertNotNull(awaitEvent("iap_sdk_check") { it["extra"].asString == "serverError" })

        InAppVerifyServer.verify("tx-1")
        SayKitBridge.checkInAppProduct(purchase)
        assertTrue(runUntil(30) { checked.size == 2 })
        // The second answer is JSON carrying success and the transaction id of the checked
        // purchase.
        val answer = JsonParser.parseString(checked[1]).asJsonObject
        assertTrue(answer["success"].asBoolean)
        assertEquals("tx-1", answer["transaction_id"].asString)
        assertNotNull(awaitEvent("iap_sdk_check") { it["extra"].asString == "success" })

        // Two identical offers with the same name and place lead to only one inapp_offer event.
        SayKitBridge.trackInAppOffer("gems_pack", "shop")
        SayKitBridge.trackInAppOffer("gems_pack", "shop")
        assertNotNull(awaitEvent("inapp_offer"))
        assertEquals(1, events("inapp_offer").size)
    }

    /**
     * The token is set on FirebaseMessaging before init, and the callback is expected to receive
     * it once the player allows notifications.
     */
    @Test
    @Config(instrumentedPackages = ["pellevan.player.token"])
    fun theTokenReachesTheCallbackOnceThePlayerAllowsNotifications() {
        FirebaseMessaging.token = "token-1"
        assertTrue(init("player-token"))
        // Android 13+: init asks for the notification permission through the bridge's registry.
        val request = shadowOf(activity).lastRequestedPermission
        assertNotNull(request)
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // Both steps are needed: the shadow grant makes the permission held, and
        // onRequestPermissionsResult tells the activity how the request ended.
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED),
        )
        // The token arrives once and unchanged, the bridge's getter returns it, and its event
        // marks extra2 Authorized.
        assertTrue(runUntil(10) { tokens.isNotEmpty() })
        assertEquals(listOf("token-1"), tokens)
        assertEquals("token-1", SayKitBridge.getNotificationToken())
        assertNotNull(awaitEvent("notification_token") { it["extra2"].asString == "Authorized" })
    }

    /**
     * With customNotificationRequest set, init asks for nothing, and the game's
     * requestNotificationToken makes the request instead. A denial gives an empty token at both
     * the callback and the getter, plus an event with extra2 Denied.
     */
    @Test
    @Config(instrumentedPackages = ["pellevan.player.tokencustom"])
    fun theGameAsksForTheTokenItselfAndARefusalReachesTheCallbackEmpty() {
        assertTrue(init("player-token-custom", ""","customNotificationRequest":true"""))
        assertEquals(null, shadowOf(activity).lastRequestedPermission)
        SayKitBridge.requestNotificationToken()
        // The permission request may come later than the call, so this waits for it to appear.
        runUntil(10) { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED),
        )
        assertTrue(runUntil(10) { tokens.isNotEmpty() })
        assertEquals(listOf(""), tokens)
        assertEquals("", SayKitBridge.getNotificationToken())
        assertNotNull(awaitEvent("notification_token") { it["extra2"].asString == "Denied" })
    }
}
