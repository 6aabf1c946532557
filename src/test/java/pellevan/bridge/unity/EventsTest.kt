package pellevan.bridge.unity

import android.os.Process
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonObject
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowProcess
import pellevan.saykit.core.LocalPrefsCache
import servers.ConfigServer
import servers.EventsServer
import servers.StandInServers

// Each test runs in its own sandbox (a distinct instrumentation config), so the SDK's objects start fresh.
@RunWith(RobolectricTestRunner::class)
class EventsTest {
    /**
     * A concrete activity type for Robolectric to build; it adds nothing to SayKitBridgeActivity.
     */
    class GameActivity : SayKitBridgeActivity()

    // The looper clock moves 100 ms a turn, so the event queue's sends (every 5 s) come round.
    private fun runUntil(seconds: Int, done: () -> Boolean) = pellevan.bridge.unity.runUntil(seconds, Duration.ofMillis(100), done)

    // The ANR watchdog that init starts would outlive this test's sandbox and report it as stalled.
    @After
    fun stopWatchdogs() = Thread.getAllStackTraces().keys.filter { it.name == "|ANR-WatchDog|" }.forEach { it.interrupt() }

    private fun init(beforeInit: () -> Unit = {}): Boolean {
        ConfigServer.start()
        EventsServer.start()
        EventsServer.reset()
        FirebaseAnalytics.reset()
        FirebaseCrashlytics.reset()
        AppEventsLogger.reset()
        // The game's activity starts first; its scripts then talk to the bridge.
        Robolectric.buildActivity(GameActivity::class.java).setup()
        SayKitBridge.setCallback(QuietCallback())
        beforeInit()
        SayKitBridge.initIfNeeded("""{"appKey":"test-app"}""", "{}")
        return runUntil(60) { SayKitBridge.isInitialized() }
    }

    /** The records of that event this device sent to the events stand-in, once [count] have come (or after [seconds]). */
    private fun sent(event: String, count: Int = 1, seconds: Int = 20): List<JsonObject> {
        val device = SayKitBridge.getRuntimeInfoDeviceId()
        val records = { EventsServer.events(event).filter { it["device_id"].asString == device } }
        runUntil(seconds) { records().size >= count }
        return records()
    }

    /**
     * The seven common fields as strings, in the order the assertions list them.
     */
    private fun JsonObject.fields() = listOf("param1", "param2", "param3", "param4", "extra", "extra2", "tag").map { this[it].asString }

    @Test
    @Config(instrumentedPackages = ["pellevan.events.level"])
    fun levelStartedAndCompletedArriveWithDurationScoreAndNumber() {
        assertTrue(init())
        SayKitBridge.trackLevelStarted(3, 0, 2, "easy", "forest", "main")
        // Real time passes between start and completion, so the completed record's duration in
        // param1 falls within 2 to 3 s.
        Thread.sleep(2_100)
        SayKitBridge.trackLevelCompleted(3, 120, 2, "easy", "forest", "main")
        // A level completed that is not the one started has no duration.
        SayKitBridge.trackLevelFailed(4, 30, 1, null, null, "")

        val started = sent("level_started").single()
        // The started record maps the call's arguments onto the fields; the level number goes into
        // its own level field.
        assertEquals(listOf("0", "0", "2", "0", "easy", "forest", "main"), started.fields())
        assertEquals(3, started["level"].asInt)
        val completed = sent("level_completed").single()
        assertTrue(completed["param1"].asInt in 2..3)
        // Apart from the duration, the completed record carries the score 120, the 2 passed in,
        // and the three strings.
        assertEquals(listOf("120", "2", "0", "easy", "forest", "main"), completed.fields().drop(1))
        val device = SayKitBridge.getRuntimeInfoDeviceId()
        // The batch holding this device's records was sent under the app key.
        assertEquals("test-app", EventsServer.batches().first { batch -> batch.records.any { it["device_id"].asString == device } }.appKey)
        // Null strings come out empty, the same as the empty one.
        assertEquals(listOf("0", "30", "1", "0", "", "", ""), sent("level_failed").single().fields())
        assertEquals(4, sent("level_failed").single()["level"].asInt)
    }

    @Test
    @Config(instrumentedPackages = ["pellevan.events.offline"])
    fun anEventLoggedWhileTheServerIsDownIsSentWhenItIsBack() {
        assertTrue(init())
        try {
            // Every events host answers 503 while the event is logged, so the sends fail and the
            // record stays queued.
            StandInServers.register({ exchange -> StandInServers.reply(exchange, 503, null, null) }, *EventsServer.HOSTS)
            SayKitBridge.trackEvent("offline_event", 1, 2, 3, 4, "a", "b", "t")
            // A never-true condition just lets the queue run for 2 s.
            runUntil(2) { false }
            // A reply that is not "ok" does not take the batch either.
            StandInServers.register({ exchange ->
                StandInServers.reply(exchange, 200, "text/plain", "busy".toByteArray())
            }, *EventsServer.HOSTS)
            runUntil(2) { false }
            assertTrue(sent("offline_event", seconds = 0).isEmpty())
        } finally {
            EventsServer.start()
        }
        val record = sent("offline_event").single()
        assertEquals(listOf("1", "2", "3", "4", "a", "b", "t"), record.fields())
    }

    @Test
    @Config(instrumentedPackages = ["pellevan.events.crash"])
    fun theCrashHookRecordsTheCrashAndCallsThePreviousHandler() {
        // Saves the previous default handler and replaces it with a recorder, which the hook
        // installed during init is expected to hand crashes on to.
        val original = Thread.getDefaultUncaughtExceptionHandler()
        val handedOn = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> handedOn += e }
        try {
            assertTrue(init())
            val crash = IllegalStateException("boom")
            // Calling the current default handler directly simulates a crash without ending the
            // test thread.
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
            // The very same exception object reached the previous handler.
            assertSame(crash, handedOn.single())
            val record = sent("crash", seconds = 5).single()
            assertEquals("boom", record["extra"].asString)
            // The extra2 field holds the stack trace text, starting with the exception's
            // description.
            assertTrue(record["extra2"].asString.startsWith("java.lang.IllegalStateException: boom"))
        } finally {
            // Puts the original handler back so later tests in this JVM are unaffected.
            Thread.setDefaultUncaughtExceptionHandler(original)
        }
    }

    @Test
    @Config(instrumentedPackages = ["pellevan.events.anr"])
    fun theAnrWatchdogReportsAStalledMainThread() {
        // The served config enables the watchdog (anr_service_enabled 1, 5 s, type 1).
        assertTrue(init())
        // There is no anr record before the stall.
        assertTrue(sent("anr", seconds = 0).isEmpty())
        // The main looper does not run for longer than the timeout.
        Thread.sleep(12_000)
        val record = sent("anr", seconds = 10).single()
        assertEquals(1, record["param2"].asInt)
        assertEquals("Game", record["extra2"].asString)
        assertTrue(record["extra"].asString.isNotEmpty())
        // Type 1 ends the game when the ANR is the game's own.
        assertEquals("Game", sent("anr_exit", seconds = 5).single()["extra2"].asString)
        // ShadowProcess records the kill instead of ending the JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    @Config(instrumentedPackages = ["pellevan.events.start"])
    fun startUpActivatesFacebookAndReportsTheDevice() {
        assertTrue(init())
        // Start-up is expected to activate Facebook, which logs fb_mobile_activate_app as its
        // first event.
        assertTrue(SayKitBridge.isFacebookSdkInitialized())
        assertEquals("fb_mobile_activate_app", AppEventsLogger.events.first().first)
        // The first-start timestamp is cached in local prefs.
        assertTrue(LocalPrefsCache.getInt("SAYKIT_FIRST_START_TIMESTAMP") > 0)
        val device = sent("device_info").single()
        // The device_info record carries a JSON description in extra.
        assertTrue(device["extra"].asString.contains("\"device\""))
    }

    @Test
    @Config(instrumentedPackages = ["pellevan.events.external"])
    fun firebaseFacebookAndCrashlyticsGetWhatTheGameLogs() {
        // The early Facebook call goes through beforeInit, ahead of start-up.
        assertTrue(init {
            // Before start-up has activated Facebook, a Facebook event becomes an error event.
            SayKitBridge.logFacebookEvent("early", 0f, null)
        })
        assertTrue(AppEventsLogger.events.none { it.first == "early" })
        // The error record names the event that was refused.
        assertEquals("Facebook is not initialized. trackFacebookEvent:early", sent("em_error").first()["extra"].asString)
        SayKitBridge.logFirebaseEvent("level_up", 4f, """{"world":"forest"}""")
        // Params that are not JSON are given here; the opened event is checked below for the
        // absence of a value key.
        SayKitBridge.logFirebaseEvent("opened", 0f, "not json")
        SayKitBridge.setFirebaseUserProperty("tier", "gold")
        val levelUp = FirebaseAnalytics.events.single { it.first == "level_up" }.second
        assertEquals(4f, levelUp.getFloat("value"))
        assertEquals("forest", levelUp.getString("world"))
        assertFalse(FirebaseAnalytics.events.single { it.first == "opened" }.second.containsKey("value"))
        assertEquals("gold", FirebaseAnalytics.userProperties["tier"])

        SayKitBridge.logFacebookEvent("pack", 1.5f, null)
        SayKitBridge.logFacebookEvent("shown", 0f, """{"a":"b"}""")
        // A nonzero value goes out as the event's value, while a zero one goes out as null.
        assertEquals(1.5, AppEventsLogger.events.single { it.first == "pack" }.second!!, 0.0)
        val shown = AppEventsLogger.events.single { it.first == "shown" }
        assertNull(shown.second)
        // The JSON params are copied into the parameters, beside a version field the bridge adds.
        assertEquals("a2", shown.third.getString("version"))
        assertEquals("b", shown.third.getString("a"))

        SayKitBridge.logCrashlytics("checkpoint")
        SayKitBridge.setCrashlyticsParam("world", "forest")
        // The frames arrive as a JSON array and become the recorded exception's stack trace.
        SayKitBridge.logCrashlyticsException("bad state", """[{"class":"Game","method":"update","file":"Game.cs","line":12}]""")
        assertEquals("checkpoint", FirebaseCrashlytics.logs.last())
        assertEquals("forest", FirebaseCrashlytics.customKeys["world"])
        val recorded = FirebaseCrashlytics.exceptions.last()
        assertEquals("bad state", recorded.message)
        assertEquals(StackTraceElement("Game", "update", "Game.cs", 12), recorded.stackTrace.single())
    }

    @Test
    @Config(instrumentedPackages = ["pellevan.events.milestones"])
    fun levelMilestonesAndTutorialStepsFollowTheirRules() {
        assertTrue(init())
        // The served config lists level_completed_every_5 among its ping events, and a level_attempt_every
        // without its number, which is left out.
        for (level in 1..10) {
            SayKitBridge.trackLevelStarted(level, 0, 1, "", "", "")
            SayKitBridge.trackLevelCompleted(level, 0, 1, "", "", "")
        }
        assertEquals(listOf(5, 10), sent("level_completed_every_5", count = 2).map { it["level"].asInt })
        assertEquals(2, FirebaseAnalytics.events.count { it.first == "level_completed_every_5" })
        assertEquals(2, AppEventsLogger.events.count { it.first == "level_completed_every_5" })
        // A step already taken is not counted again; tutorial_completed is not among the ping events.
        SayKitBridge.trackTutorialStep("intro", "1")
        // The repeated step 1 is counted once.
        SayKitBridge.trackTutorialStep("intro", "1")
        SayKitBridge.trackTutorialStep("intro", "2")
        SayKitBridge.trackTutorialCompleted()
        // The marker is logged last. The test relies on its arrival meaning the tutorial records
        // have come too, so the reads after it do not wait.
        SayKitBridge.trackEvent("marker", 0, 0, 0, 0, "", "", "")
        sent("marker")
        assertEquals(listOf(listOf("1", "intro", "1"), listOf("2", "intro", "2")),
            sent("tutorial_step", seconds = 0).map { listOf(it["param1"].asString, it["extra"].asString, it["extra2"].asString) })
        assertTrue(sent("tutorial_completed", seconds = 0).isEmpty())
    }
}
