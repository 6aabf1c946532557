package pellevan.bridge.unity

import android.widget.TextView
import com.google.gson.JsonParser
import java.io.File
import kotlin.time.Duration.Companion.seconds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import pellevan.saykit.SayKit
import pellevan.saykit.SayKitLanguage
import pellevan.saykit.core.LiveUpdatesManager
import pellevan.saykit.core.ServiceLocator
import servers.ConfigServer
import servers.EventsServer
import servers.LiveUpdatesServer
import servers.MigrationServer

// Remote config, migration, live updates, localization and language, the app-update popup; each test runs in its
// own sandbox (a distinct instrumentation config), so the SDK's objects start fresh.
@RunWith(RobolectricTestRunner::class)
class ConfigTest {
    /**
     * A concrete activity type for Robolectric to build; it adds nothing to SayKitBridgeActivity.
     */
    class GameActivity : SayKitBridgeActivity()

    /**
     * Each path the bridge passes to onRemoteConfigUpdated, in order. Its size counts the config
     * notices the game got, so tests wait on it: one after init, one more after each accepted
     * reload.
     */
    private val configPaths = mutableListOf<String>()

    private fun init(appKey: String = "test-app", untilDone: Boolean = true): Boolean {
        EventsServer.start()
        ConfigServer.start()
        // The game's activity starts first; its scripts then talk to the bridge.
        Robolectric.buildActivity(GameActivity::class.java).setup()
        SayKitBridge.setCallback(object : QuietCallback() {
            override fun onRemoteConfigUpdated(path: String) { configPaths += path }
        })
        SayKitBridge.initIfNeeded("""{"appKey":"$appKey"}""", "{}")
        /**
         * The negation short-circuits, so runUntil is not called at all when untilDone is false.
         */
        return !untilDone || runUntil(60) { SayKitBridge.isInitialized() }
    }

    @Test
    @Config(instrumentedPackages = ["pellevan.config.init"])
    fun initStoresTheServedConfigForTheGame() {
        // Clears earlier recorded requests so that single() below sees only this init's request.
        ConfigServer.reset()
        assertTrue(init())
        // Exactly one config request is expected, since nothing was stored before this start.
        val request = ConfigServer.requests().single()
        assertEquals("/config/test-app", request["path"].asString)
        val body = request["body"].asJsonObject
        // With no stored config the request is version 1; the update test, which has a stored
        // hash, expects version 2.
        assertEquals(1, body["v"].asInt)
        assertTrue(body["device_id"].asString.isNotEmpty())
        assertTrue(body["first_start"].asBoolean)
        // The game reads the stored file; the bridge hands its path to the updated callback at init.
        val path = SayKit.getRemoteConfigPath()
        // The notice can come after isInitialized turns true, so wait for it before comparing.
        runUntil(5) { configPaths.isNotEmpty() }
        assertEquals(listOf(path), configPaths)
        // The file at that path holds the served config as stored, including the app key in
        // game_settings.
        val stored = JsonParser.parseString(File(path).readText()).asJsonObject
        assertEquals("test-app", stored["game_settings"].asJsonObject["app_key"].asString)
        val settings = JsonParser.parseString(SayKit.getGameSettingsJson()).asJsonObject
        assertEquals(100, settings["start_coins"].asInt)
        // The bridge's request timestamp is the one stored under runtime.timestamp in that file.
        assertEquals(stored["runtime"].asJsonObject["timestamp"].asInt, SayKitBridge.getRequestConfigTimestamp())
        assertTrue(SayKitBridge.isGdprApplicable())
    }

    @Test
    @Config(instrumentedPackages = ["pellevan.config.update"])
    fun storedConfigIsUpdatedFromTheBlockAnswerAndUpdatesAreThrottled() {
        // Starts from an empty request list, so single() and the final count of two cover only
        // this test.
        ConfigServer.reset()
        // The config an earlier session stored: it has a hash, so the update asks for the block form.
        val app = RuntimeEnvironment.getApplication()
        // The stored file is named from the app key and the installed version name, so it matches
        // the file this run's SDK is expected to read.
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName.orEmpty()
        val stored = File(app.filesDir, "SayKit/config_test-app_$version.json")
        stored.parentFile!!.mkdirs()
        // Here start_coins is 5; the expected 100 after init shows that the stored settings were
        // replaced by the merged answer.
        stored.writeText("""{"runtime": {"hash": "earlier", "status": 1}, "game_settings": {"start_coins": 5}}""")
        assertTrue(init())
        val body = ConfigServer.requests().single()["body"].asJsonObject
        // A stored hash turns the request into version 2, which carries that hash.
        assertEquals(2, body["v"].asInt)
        assertEquals("earlier", body["hash"].asString)
        // Merged from the gzip and the brotli blocks.
        assertEquals(100, JsonParser.parseString(SayKit.getGameSettingsJson()).asJsonObject["start_coins"].asInt)
        // The localized key exists only in the answer's blocks, and the next checks also find it
        // written back into the stored file.
        assertTrue(SayKitBridge.hasLocalizedMessage("level_complete"))
        assertTrue(SayKitBridge.getRequestConfigTimestamp() > 0)
        assertTrue(stored.readText().contains("level_complete"))

        // Wait for the init-time notice first, so the count below starts from one.
        assertTrue(runUntil(5) { configPaths.size == 1 })
        // The first update request is accepted. A second one right after is refused by the
        // throttle, so only one more config request and one more path notice follow.
        assertTrue(SayKitBridge.requestRemoteConfigUpdate())
        assertFalse(SayKitBridge.requestRemoteConfigUpdate())
        assertTrue(runUntil(10) { configPaths.size == 2 })
        // Two requests in all: the init one and the single accepted update.
        assertEquals(2, ConfigServer.requests().size)
    }

    @Test
    @Config(instrumentedPackages = ["pellevan.config.language"])
    fun localizationFollowsTheOverriddenLanguage() {
        assertTrue(init())
        // With no override set, the current language is English.
        assertEquals(SayKitLanguage.English.unityCode, SayKitBridge.getCurrentLanguage())
        // The 7 passed as the first argument after the key shows up in the text; the other four
        // arguments are empty.
        assertEquals("Level 7 complete!", SayKitBridge.getLocalizedString("level_complete", "7", "", "", "", ""))
        assertFalse(SayKitBridge.hasLocalizedMessage("no_such_key"))
        // A key with no message comes back as a tuple whose text is the key itself.
        val missing = JsonParser.parseString(SayKitBridge.getLocalizedTuple("no_such_key", "", "", "", "", "")).asJsonObject
        assertEquals("no_such_key", missing["text"].asString)

        SayKitBridge.overrideSystemLanguage(SayKitLanguage.German.unityCode)
        // The override is applied asynchronously, hence the wait before checking the German text.
        assertTrue(runUntil(5) { SayKitBridge.getCurrentLanguage() == SayKitLanguage.German.unityCode })
        assertEquals("Level 7 geschafft!", SayKitBridge.getLocalizedString("level_complete", "7", "", "", "", ""))
        // The privacy link and the runtime language follow the device's locale, not the override.
        assertEquals("https://studio.example/privacy-policy", SayKitBridge.getPrivacyPolicyLink())
        assertEquals("en", SayKitBridge.getRuntimeInfoLanguage())
        // No German text: the English one, marked as the default.
        val fallback = JsonParser.parseString(SayKitBridge.getLocalizedTuple("sk_app_update_text", "", "", "", "", "")).asJsonObject
        assertTrue(fallback["isDefault"].asBoolean)
        assertEquals("A new version of the game is ready.", fallback["text"].asString)

        // A restart reads the language back from the stored state.
        val storageFile = File(RuntimeEnvironment.getApplication().filesDir, "SayKit/storage.json")
        // Wait until the stored file names the override, so the new instance below can read it
        // back.
        assertTrue(runUntil(5) { storageFile.exists() && storageFile.readText().contains("overriddenSystemLanguage") })
        // Storage's no-argument constructor is taken by reflection and made accessible. The
        // resulting second instance is expected to load the override from the file, as a new start
        // would.
        val loader = Class.forName("pellevan.saykit.core.Storage").getDeclaredConstructor().apply { isAccessible = true }
        val restarted = loader.newInstance()
        assertEquals(SayKitLanguage.German, restarted.javaClass.getMethod("getOverriddenSystemLanguage").invoke(restarted))

        // The debug change switches the language as well.
        SayKitBridge.changeLanguage(SayKitLanguage.French.unityCode)
        // The new language is applied asynchronously, like the override.
        assertTrue(runUntil(5) { SayKitBridge.getCurrentLanguage() == SayKitLanguage.French.unityCode })
        assertEquals("Niveau 7 terminé !", SayKitBridge.getLocalizedString("level_complete", "7", "", "", "", ""))
    }

    @Test
    @Config(instrumentedPackages = ["pellevan.config.migration"])
    fun migrationReloadsTheConfigWhenTheServerAsks() {
        ConfigServer.reset()
        MigrationServer.start()
        MigrationServer.reset()
        // The state an older version left in the files directory is moved into the SDK's storage at start.
        val files = RuntimeEnvironment.getApplication().filesDir
        // The old state carries a Russian override; after init, the current language shows that
        // this state was read.
        File(files, "saykit.json").writeText("""{"overriddenSystemLanguage":${SayKitLanguage.Russian.unityCode}}""")
        // The same file on external storage, as old as the internal one: one of the two is kept.
        val internal = File(files, "saykit.json")
        val external = File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "saykit.json")
        // copyTo returns the copy, whose modified time is then set to the internal file's, so
        // neither file is newer.
        internal.copyTo(external, overwrite = true).setLastModified(internal.lastModified())
        assertTrue(init())
        assertEquals(SayKitLanguage.Russian.unityCode, SayKitBridge.getCurrentLanguage())
        // The moved state now lives in SayKit/storage.json, and the old internal file is gone.
        assertTrue(File(files, "SayKit/storage.json").exists())
        assertFalse(File(files, "saykit.json").exists())

        // Wait for the init notice, so that the next path the callback gets is the reload's.
        runUntil(5) { configPaths.isNotEmpty() }
        SayKitBridge.requestConfigMigration("2.0")
        assertTrue(runUntil(10) { MigrationServer.requests().size == 1 })
        SayKitBridge.requestConfigMigration("legacy")
        // The second path notice marks the reload after the legacy call.
        assertTrue(runUntil(10) { configPaths.size == 2 })
        // The last migration request is the legacy one: the app key travels in the query and the
        // source in the body.
        val request = MigrationServer.requests().last()
        assertEquals("test-app", request["query"].asJsonObject["appKey"].asString)
        assertEquals("legacy", request["body"].asJsonObject["source"].asString)
        // Two config requests in total, init's and a single reload, across both migration calls.
        assertEquals(2, ConfigServer.requests().size)
    }

    @Test
    @Config(instrumentedPackages = ["pellevan.config.live"])
    fun liveUpdatesPingOnTheTimerAndApplyTheAnswer() {
        ConfigServer.reset()
        LiveUpdatesServer.start()
        LiveUpdatesServer.reset()
        LiveUpdatesServer.answer("timer", """{"commands": [{"kind": "live_bonus", "pstr": "coins", "pint": 3, "pfloat": 1.5}],
            "ad_config": {"interstitial_min_ptime": 30, "interstitial_timeout": 45}, "config": {"enabled": 1, "timer": 2}}""")
        // The state saved by an earlier session: a one-second timer.
        val state = File(RuntimeEnvironment.getApplication().filesDir, "SayKit/conversions.json")
        state.parentFile!!.mkdirs()
        state.writeText("""{"config": {"timer": 1}, "commandHashes": []}""")
        assertTrue(init())
        // Only this SDK's pings: SDKs of earlier tests in this JVM may still be on their timers.
        val device = SayKitBridge.getRuntimeInfoDeviceId()
        // The list is rebuilt on each call so polls see new pings. Filtering on idfv keeps this
        // device's pings only.
        val pings = { LiveUpdatesServer.requests().map { it["query"].asJsonObject }.filter { it["idfv"].asString == device } }
        // At least three pings, plus the saved period of 2, show that the stored one-second timer
        // ran and the served period was saved.
        assertTrue(runUntil(10) { pings().size >= 3 && state.readText().contains("\"timer\":2") })
        val ping = pings().first()
        assertEquals("timer", ping["kind"].asString)
        // A zero period from the server stops the timer; the same period as before starts it again.
        LiveUpdatesServer.answer("timer", """{"config": {"enabled": 1, "timer": 0}}""")
        assertTrue(runUntil(10) { state.readText().contains("\"timer\":0") })
        // The interstitial-load ping and the timer ping now both answer with a two-second period.
        for (kind in listOf("int_load", "timer")) LiveUpdatesServer.answer(kind, """{"config": {"enabled": 1, "timer": 2}}""")
        val timerPings = { pings().count { it["kind"].asString == "timer" } }
        // This count is taken while the timer is stopped; any later rise means the timer was
        // started again.
        val stopped = timerPings()
        val manager = ServiceLocator.liveUpdatesManager.value as LiveUpdatesManager
        // A loaded interstitial is expected to send an int_load ping even with the timer stopped,
        // and its answer restarts the timer.
        manager.interstitialLoaded("menu", 0.5)
        assertTrue(runUntil(10) { timerPings() > stopped })
        // The 30 and 45 from ad_config end up as the manager's limits, compared here as Durations.
        assertEquals(30.seconds, manager.limits.startMillis)
        assertEquals(45.seconds, manager.limits.endMillis)
        val saved = JsonParser.parseString(state.readText()).asJsonObject
        assertEquals(2, saved["config"].asJsonObject["timer"].asInt)
        // The command is applied once, however often the server repeats it.
        assertEquals(1, saved["commandHashes"].asJsonArray.size())
    }

    @Test
    @Config(instrumentedPackages = ["pellevan.config.appupdate"])
    fun appUpdatePopupOpensTheStorePage() {
        ConfigServer.reset()
        ConfigServer.showAppUpdatePopup("update-app")
        // The test waits only on the dialog, for up to 30 s, not on init finishing.
        init("update-app", untilDone = false)
        assertTrue(runUntil(30) { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Update available", dialog.findViewById<TextView>(R.id.sk_app_update_title).text.toString())
        val button = dialog.findViewById<TextView>(R.id.sk_app_update_button)
        assertEquals("Update", button.text.toString())
        // The click is expected to start a view intent on the store's details page for this
        // package.
        button.performClick()
        val application = RuntimeEnvironment.getApplication()
        assertTrue(runUntil(5) { shadowOf(application).peekNextStartedActivity() != null })
        assertEquals("market://details?id=" + application.packageName, shadowOf(application).nextStartedActivity.dataString)
    }
}
