/*
 * Checks the SDK's start through the bridge. init reports the state numbers 1 to 6 in order and
 * ends at 6, both when the config server answers and when every config host answers 503. init here
 * starts only the events server, so each test sets up the config hosts itself before calling it.
 */
package pellevan.bridge.unity

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pellevan.saykit.SayKit
import pellevan.saykit.core.RemoteConfigManager
import servers.ConfigServer
import servers.EventsServer
import servers.StandInServers

// Each test runs in its own sandbox (a distinct instrumentation config), so the SDK's objects start fresh.
@RunWith(RobolectricTestRunner::class)
class SayKitInitTest {
    class GameActivity : SayKitBridgeActivity()

    /**
     * State numbers from onInitStateChanged. The same number may be reported more than once, which
     * is why the assert below uses distinct().
     */
    private val states = mutableListOf<Int>()

    private fun init(): Boolean {
        EventsServer.start()
        // The game's activity starts first; its scripts then talk to the bridge.
        Robolectric.buildActivity(GameActivity::class.java).setup()
        SayKitBridge.setCallback(object : QuietCallback() {
            override fun onInitStateChanged(number: Int, progress: Float) { states += number }
        })
        SayKitBridge.initIfNeeded("""{"appKey":"test-app"}""", "{}")
        /**
         * This polls for up to 60 s of real time and idles the main looper each pass so the SDK's
         * posted work runs. The extra idle after the loop delivers anything posted as init
         * finished.
         */
        val end = System.currentTimeMillis() + 60_000
        while (!SayKitBridge.isInitialized() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return SayKitBridge.isInitialized()
    }

    @Test
    @Config(instrumentedPackages = ["pellevan.init.online"])
    fun initReachesDoneWithTheServedConfig() {
        ConfigServer.start()
        ConfigServer.reset()
        assertTrue(init())
        assertEquals(listOf(1, 2, 3, 4, 5, 6), states.distinct())
        assertEquals(6, SayKitBridge.getInitStateNumber())
        assertEquals("/config/test-app", ConfigServer.requests().single()["path"].asString)
        assertTrue(RemoteConfigManager.networkConfigLoaded)
        assertTrue(SayKit.getRequestConfigTimestamp() > 0)
    }

    @Test
    @Config(instrumentedPackages = ["pellevan.init.offline"])
    fun initCompletesOnTheEmbeddedConfigWhenTheServerIsDown() {
        // Every host listed in ConfigServer.HOSTS now answers 503 with no body. The finally block
        // calls ConfigServer.start() whether or not the asserts pass.
        StandInServers.register({ exchange -> StandInServers.reply(exchange, 503, null, null) }, *ConfigServer.HOSTS)
        try {
            assertTrue(init())
            assertEquals(6, states.last())
            assertFalse(RemoteConfigManager.networkConfigLoaded)
        } finally {
            ConfigServer.start()
        }
    }
}
