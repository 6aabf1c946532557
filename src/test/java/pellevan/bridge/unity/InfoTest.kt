package pellevan.bridge.unity

import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.PowerManager
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.applovin.impl.StandIn
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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
import pellevan.saykit.core.DeviceIdProvider
import pellevan.saykit.core.LocalPrefsCache
import pellevan.saykit.core.RemoteConfig3
import pellevan.saykit.core.RemoteConfigManager
import pellevan.saykit.core.ServiceLocator
import pellevan.saykit.core.Storage
import pellevan.shared.R
import pellevan.shared.catalogue.CatalogueController
import pellevan.shared.catalogue.JsBridge
import servers.CatalogueServer
import servers.EventsServer

// Each test runs in its own sandbox (a distinct instrumentation config), so the SDK's objects start fresh.
@RunWith(RobolectricTestRunner::class)
class InfoTest {
    /**
     * A concrete activity type for Robolectric to build; it adds nothing to SayKitBridgeActivity.
     */
    class GameActivity : SayKitBridgeActivity()

    /**
     * Placements the bridge reported as shown, in order.
     */
    private val shown = mutableListOf<String>()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Kept from init so that a test can pause the game's activity.
     */
    private lateinit var game: ActivityController<GameActivity>

    /**
     * Returns whether the bridge reported itself initialized within 60 s.
     */
    private fun init(): Boolean {
        EventsServer.start()
        CatalogueServer.start()
        CatalogueServer.reset()
        // The game's activity starts first; its scripts then talk to the bridge.
        game = Robolectric.buildActivity(GameActivity::class.java).setup()
        SayKitBridge.setCallback(object : QuietCallback() {
            override fun onSayCatalogueShown(placement: String) { shown += placement }
        })
        SayKitBridge.initIfNeeded("""{"appKey":"test-app"}""", "{}")
        return runUntil(60) { SayKitBridge.isInitialized() }
    }

    /** Lets the main looper run until [done] holds (the SDK works on its own threads and posts back). */

    /** This install's events of that name the events server received; the queue sends every 5 s of Robolectric clock. */
    private fun sentEvents(name: String): List<JsonObject> {
        val mine = { EventsServer.events(name).filter { it["device_id"].asString == SayKitBridge.getRuntimeInfoDeviceId() } }
        runUntil(20) {
            // Each poll moves the looper clock 6 s, past the queue's 5 s send period, so a send
            // comes due every turn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
            mine().isNotEmpty()
        }
        return mine()
    }

    /** The next activity the SDK started that [matches], once it has (others, like a permission request, are skipped). */
    private fun nextStarted(matches: (Intent) -> Boolean): Intent {
        val found = mutableListOf<Intent>()
        // nextStartedActivity takes each intent off the queue, so non-matching ones are dropped as
        // the poll goes. Polling stops at the first match, and single() fails if none came within
        // 20 s.
        runUntil(20) { shadowOf(app).nextStartedActivity?.takeIf(matches)?.let { found += it }; found.isNotEmpty() }
        return found.single()
    }

    /** Starts the catalogue activity the SDK asked for and returns it with its web view. */
    @Suppress("UNCHECKED_CAST")
    private fun openCatalogue(placement: String): Pair<Activity, WebView> {
        // The page is handed to the catalogue at the end of init, after Done is reported.
        assertTrue(runUntil(10) { CatalogueController.pendingUrl != null })
        // The placement and the JSON params asked for here later reach the page's trackShow call.
        SayKitBridge.showSayCatalogue(placement, """{"from":"menu"}""")
        val intent = nextStarted { it.component?.className == "pellevan.shared.catalogue.SayCatalogueActivity" }
        // The activity class comes from the intent's component and is built with that intent, as
        // the system would.
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        // The web view is the first child of the container.
        val webView = activity.findViewById<ViewGroup>(R.id.sg_web_view_container).getChildAt(0) as WebView
        return activity to webView
    }

    @Test
    @Config(instrumentedPackages = ["pellevan.info.catalogue"])
    fun catalogueOpensOnTheStandInPageReportsShownAndTracksOffers() {
        assertTrue(init())
        val (activity, webView) = openCatalogue("main_menu")
        val url = Uri.parse(shadowOf(webView).lastLoadedUrl)
        assertEquals("listing.example", url.host)
        assertEquals("test-app", url.getQueryParameter("appkey"))
        assertEquals(SayKitBridge.getRuntimeInfoDeviceId(), url.getQueryParameter("device_id"))
        // The web engine's part: fetch the page, then report it loaded.
        assertTrue(URL(url.toString()).readText().contains("window.trackShow"))
        assertEquals(1, CatalogueServer.pages().size)
        shadowOf(webView).webViewClient.onPageStarted(webView, url.toString(), null)
        shadowOf(webView).webViewClient.onPageFinished(webView, url.toString())
        assertTrue(runUntil(10) { shown.isNotEmpty() })
        assertEquals(listOf("main_menu"), shown)
        // The params go into the JavaScript call as an escaped JSON string, after the placement.
        assertEquals("window.trackShow(\"main_menu\",\"{\\\"from\\\":\\\"menu\\\"}\")", shadowOf(webView).lastEvaluatedJavascript)
        assertEquals(View.VISIBLE, webView.visibility)

        // The page's close button calls window.Android.close().
        (shadowOf(webView).getJavascriptInterface("Android") as JsBridge).close()
        // Runs the posted work so the finish takes effect.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)

        SayKitBridge.trackSayCatalogueOffer("banner")
        assertTrue(runUntil(10) { CatalogueServer.offers().isNotEmpty() })
        // The offer goes out as a query carrying the event name, the source type and the app key.
        val offer = CatalogueServer.offers().single()["query"].asJsonObject
        assertEquals("offer", offer["event"].asString)
        assertEquals("banner", offer["source_type"].asString)
        assertEquals("test-app", offer["appkey"].asString)
    }

    @Test
    @Config(instrumentedPackages = ["pellevan.info.catalogueerror"])
    fun catalogueThatFailsToLoadShowsTheErrorAndReloadsAndCloses() {
        assertTrue(init())
        val (activity, webView) = openCatalogue("shop")
        // A main-frame request, so that the client treats the error as the page's own.
        val mainFrame = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(shadowOf(webView).lastLoadedUrl)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // After the error and then the finish, the page is expected to stay hidden with the error
        // screen shown and no shown callback.
        shadowOf(webView).webViewClient.onReceivedError(webView, mainFrame, null)
        shadowOf(webView).webViewClient.onPageFinished(webView, mainFrame.url.toString())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.sg_error_container).visibility)
        assertEquals(View.GONE, webView.visibility)
        assertTrue(shown.isEmpty())

        activity.findViewById<View>(R.id.sg_reload_button).performClick()
        // The reload button reloads the web view once; the close button finishes the activity.
        assertEquals(1, shadowOf(webView).reloadInvocations)
        activity.findViewById<View>(R.id.sg_close_button).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    @Config(instrumentedPackages = ["pellevan.info.support"])
    fun supportPageIdIsReturnedAndThePageOpened() {
        assertTrue(init())
        // The extra has spaces around it; the request is expected to carry it trimmed.
        val id = SayKitBridge.openSupportPage(" order 42 ")
        val intent = nextStarted { it.action == Intent.ACTION_VIEW }
        assertEquals("support.sdk-backend.example", intent.data!!.host)
        // The middle, dot-separated part of the jwt parameter is its payload, which decodes with
        // URL-safe Base64 into the request JSON.
        val payload = intent.data!!.getQueryParameter("jwt")!!.split(".")[1]
        val request = JsonParser.parseString(String(Base64.decode(payload, Base64.URL_SAFE))).asJsonObject
        assertEquals(id, request["request_id"].asString)
        assertEquals("order 42", request["extra"].asString)
        assertEquals("test-app", request["app_key"].asString)
        assertEquals(SayKitBridge.getRuntimeInfoDeviceId(), request["device_id"].asString)

        // A blank extra goes out as none; each call has its own id.
        val second = SayKitBridge.openSupportPage("  ")
        val blank = nextStarted { it.action == Intent.ACTION_VIEW }.data!!.getQueryParameter("jwt")!!.split(".")[1]
        val secondRequest = JsonParser.parseString(String(Base64.decode(blank, Base64.URL_SAFE))).asJsonObject
        assertNotEquals(id, second)
        assertEquals(second, secondRequest["request_id"].asString)
        // A blank extra is sent as JSON null.
        assertTrue(secondRequest["extra"].isJsonNull)
    }

    @Test
    @Config(instrumentedPackages = ["pellevan.info.runtime"])
    fun runtimeInfoReportsTheDeviceTheAppAndTheSdk() {
        val pm = app.packageManager
        // The package info is changed before init, so the bridge reads version 1.4 and code 14.
        shadowOf(pm).getInternalMutablePackageInfo(app.packageName).apply { versionName = "1.4"; longVersionCode = 14 }
        // In bytes, 512 shl 20 is 512 MiB and 4096 shl 20 is 4096 MiB; the bridge is expected to
        // report them as 512 and 4096.
        val memory = ActivityManager.MemoryInfo().apply { availMem = 512L shl 20; totalMem = 4096L shl 20 }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(memory)
        assertTrue(init())

        val info = JsonParser.parseString(SayKitBridge.getRuntimeInfo()).asJsonObject
        assertEquals("robolectric robolectric", info["deviceModel"].asString)
        assertEquals("Android ${android.os.Build.VERSION.RELEASE}", info["deviceOs"].asString)
        assertEquals("1.4", info["version"].asString)
        assertEquals(SayKitBridge.getRuntimeInfoDeviceId(), info["idfv"].asString)
        assertEquals(14, SayKitBridge.getAppVersionCode())
        assertEquals("1.4", SayKitBridge.getAppVersionOriginalName())
        assertEquals(2024043000, SayKitBridge.getSdkVersionCode())
        assertEquals("24.4.30.0", SayKitBridge.getSdkVersionName())
        assertEquals(512, SayKitBridge.getFreeMemory())
        assertEquals(4096, SayKitBridge.getTotalMemory())

        // The thermal state follows the system's reports once init (after Done) has started watching it.
        assertEquals("none", SayKitBridge.getThermalState())
        val power = shadowOf(app.getSystemService(PowerManager::class.java))
        // Wait until the SDK has registered a thermal listener, so the status change below reaches
        // it.
        assertTrue(runUntil(10) { power.thermalStatusListeners.isNotEmpty() })
        power.setCurrentThermalStatus(PowerManager.THERMAL_STATUS_SEVERE)
        assertTrue(runUntil(5) { SayKitBridge.getThermalState() == "severe" })
    }

    @Test
    @Config(instrumentedPackages = ["pellevan.info.deviceid"])
    fun deviceIdSurvivesARestart() {
        assertTrue(init())
        val id = SayKitBridge.getRuntimeInfoDeviceId()
        assertTrue(id.isNotBlank())
        // Kept in the SDK's storage file...
        val file = Storage.storageFile
        assertTrue(runUntil(10) { file.exists() && file.readText().contains(id) })
        assertEquals(id, JsonParser.parseString(file.readText()).asJsonObject["idfv"].asString)
        // ...and in the shared preferences, where a new start without that file finds it again.
        synchronized(Storage) { Storage.idfv = null }
        assertEquals(id, DeviceIdProvider(ServiceLocator.appDependencies.value).deviceId)
    }

    @Test
    @Config(instrumentedPackages = ["pellevan.info.playingtime"])
    fun playingTimeGrowsWhileResumedAndNotWhilePaused() {
        assertTrue(init())
        // A never-true condition just lets 3 s of real time pass; while the activity is resumed,
        // at least 2 seconds must be added.
        val start = SayKitBridge.getPlayingTime()
        runUntil(3) { false }
        val resumed = SayKitBridge.getPlayingTime()
        assertTrue("$start -> $resumed", resumed >= start + 2)

        game.pause()
        runUntil(3) { false }
        val paused = SayKitBridge.getPlayingTime()
        // Up to one more second may be counted around the pause; after that the time stays the
        // same.
        assertTrue("$resumed -> $paused", paused <= resumed + 1)
        runUntil(3) { false }
        assertEquals(paused, SayKitBridge.getPlayingTime())

        // The total is kept for the next start.
        assertEquals(paused, LocalPrefsCache.getInt("SAYKIT_PLAYING_TIME"))
    }

    @Test
    @Config(instrumentedPackages = ["pellevan.info.debug"])
    fun debugCallsReachTheirTargets() {
        assertTrue(init())
        // The overridden level is the one the support_page event carries.
        SayKitBridge.overrideTrackLevel(7)
        SayKitBridge.showMediationDebugger()
        SayKitBridge.openSupportPage("level check")
        assertEquals(7, sentEvents("support_page").last()["level"].asInt)
        assertTrue(runUntil(5) { StandIn.events.contains("sdk mediation debugger") })

        // Logs run when a config turns debug on, unless the game has turned them off; that holds for later configs too.
        val debugConfig = RemoteConfig3().apply { runtime.setDebug(1) }
        RemoteConfigManager.applyConfig(debugConfig)
        assertTrue(ServiceLocator.logger.value.enabled)
        SayKitBridge.disableLogs()
        // The effect of disableLogs is waited for rather than checked at once.
        assertTrue(runUntil(5) { !ServiceLocator.logger.value.enabled })
        RemoteConfigManager.applyConfig(debugConfig)
        // Re-applying the debug config leaves logs off.
        assertFalse(ServiceLocator.logger.value.enabled)
    }

    @Test
    @Config(instrumentedPackages = ["pellevan.info.referrer"])
    fun installReferrerFailureAndInstallerAreTrackedAtInit() {
        // The installer is set before init. The test expects reading the referrer to fail with
        // FEATURE_NOT_SUPPORTED, and the installer to be reported.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, "com.android.vending")
        assertTrue(init())
        val error = sentEvents("install_referrer_error").single()
        assertEquals("FEATURE_NOT_SUPPORTED", error["extra"].asString)
        val store = sentEvents("play_store").single()
        // The play_store event carries 1 in param1 and the installer package in tag.
        assertEquals(1, store["param1"].asInt)
        assertEquals("com.android.vending", store["tag"].asString)

        // Only a read referrer counts as sent: after a failure the next start asks again.
        runBlocking { ServiceLocator.installReferrerHandler.value.fetchInstallReferrer() }
        assertTrue(runUntil(20) { sentEvents("install_referrer_error").size == 2 })
        assertNull(ServiceLocator.installReferrerHandler.value.referrer)
    }
}
