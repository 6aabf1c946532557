package pellevan.example

import android.os.Looper
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pellevan.bridge.unity.SayKitBridge
import pellevan.bridge.unity.SayKitBridgeActivity
import pellevan.bridge.unity.SayKitBridgeCallback
import servers.ConfigServer
import servers.EventsServer
import servers.SayPromoAdServer

/**
 * The example game: does the Unity game's part under Robolectric and prints what the SDK answers.
 * Run: mvn -B -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner::class)
class GameExample {
    class GameActivity : SayKitBridgeActivity()

    private fun print(line: String) = println("[game] $line")

    /** Lets the main looper run until [done] holds (the SDK works on its own threads and posts back). */
    private fun runUntil(seconds: Int, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return done()
    }

    @Test
    fun play() {
        ConfigServer.start()
        EventsServer.start()
        SayPromoAdServer.start()

        // The game's activity starts first; its scripts then talk to the bridge.
        Robolectric.buildActivity(GameActivity::class.java).setup()
        SayKitBridge.setCallback(object : SayKitBridgeCallback {
            override fun onAdDisplayed(type: String, json: String) = print("ad displayed: $type $json")
            override fun onAdRevenuePaid(type: String, json: String) = print("ad revenue: $type $json")
            override fun onAdShown(type: String, time: String, network: String, creativeId: String) =
                print("ad shown: $type $time $network $creativeId")
            override fun onInAppProductChecked(json: String) = print("in-app product checked: $json")
            override fun onInitStateChanged(number: Int, progress: Float) = print("init state: $number ($progress)")
            override fun onInterstitialClosed() = print("interstitial closed")
            override fun onNotificationTokenReceived(token: String) = print("notification token: $token")
            override fun onRemoteConfigUpdated(path: String) = print("remote config updated: $path")
            override fun onRewardedClosed(rewarded: Boolean) = print("rewarded closed: $rewarded")
            override fun onSayCatalogueShown(placement: String) = print("catalogue shown: $placement")
        })

        SayKitBridge.initIfNeeded("""{"appKey":"example-game","playerId":"player-1"}""", "{}")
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
        val names = listOf("level_started", "level_stage_completed", "level_extra_failed", "level_completed",
            "level_failed", "custom", "soft_income", "item", "tutorial_step", "chunk_completed", "click", "screen",
            "interstitial_offer", "app_loaded", "free_memory", "device_info")
        // The event queue sends every 5 s of the looper clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        runUntil(20) { names.all { name -> EventsServer.events(name).isNotEmpty() } }
        EventsServer.events().filter { it["event"].asString in names }.forEach {
            print("event sent: ${it["event"].asString} ${(1..4).map { n -> it["param$n"].asInt }} " +
                "'${it["extra"].asString.take(60)}' '${it["extra2"].asString}' '${it["tag"].asString}'")
        }
    }

    /** Interstitial, rewarded and banner ads. */
    private fun ads() {
    }

    /** Remote config, localization and language, migration, live updates. */
    private fun config() {
    }

    /** Catalogue, support page, device and runtime info, debug calls, install referrer. */
    private fun info() {
    }

    /** Consent, rate app, premium and player, in-app check, notification token. */
    private fun player() {
    }
}
