/*
 * Exercises SayPromo directly against SayPromoAdServer: token generation, loading creatives into
 * the SayPromo folder, showing an ad through its activity, and no fill for an unknown placement.
 * start() rebuilds SayPromo before each test. load and loadedAd turn the load callbacks into a
 * blocking result, and showAd starts the ad activity from a plain game activity. awaitCall polls
 * the server's recorded calls to see which tracking requests reached it.
 */
package pellevan.saypromo

import android.app.Activity
import android.os.Looper
import android.view.View
import com.google.gson.JsonParser
import java.io.File
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import okio.ByteString.Companion.decodeBase64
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
import pellevan.saypromo.activity.SayPromoAdActivityPortrait
import pellevan.saypromo.ui.BaseAdActivity
import pellevan.saypromo.ui.JsBridge
import pellevan.saypromo.activity.SayPromoStoreActivityPortrait
import servers.SayPromoAdServer

@RunWith(RobolectricTestRunner::class)
class SayPromoTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var sayPromo: SayPromo

    @Before
    fun start() {
        SayPromoAdServer.start()
        ShadowStatFs.registerStats(File(context.filesDir, "SayPromo"), 100_000, 100_000, 100_000)
        // No Play services here: the advertising id service cannot be bound.
        shadowOf(context).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        // Cleared so the SayPromo built next does not pick up a component left by an earlier test
        // in the same sandbox.
        ComponentHolder.component = null
        sayPromo = SayPromo(SayPromo.Dependencies.create(context))
    }

    /**
     * Returns "loaded" or the SayPromoAdLoadError itself, so callers can test the error's type.
     * get throws TimeoutException if neither callback comes within 30 s.
     */
    private fun load(placement: String): Any {
        val result = CompletableFuture<Any>()
        sayPromo.createAd(placement).load(object : SayPromoAdLoadCallback {
            override fun onSuccess() { result.complete("loaded") }
            override fun onError(error: SayPromoAdLoadError) { result.complete(error) }
        })
        return result.get(30, TimeUnit.SECONDS)
    }

    /**
     * The token is base64 of UTF-8 JSON. decodeBase64 returns null for input that is not base64,
     * and the !! then fails the test.
     */
    @Test
    fun tokenDecodesToTheDeviceJson() {
        val result = CompletableFuture<String>()
        sayPromo.generateToken(object : SayPromoTokenCallback {
            override fun onSuccess(token: String) { result.complete(token) }
            override fun onError(message: String) { result.completeExceptionally(AssertionError(message)) }
        })
        val json = JsonParser.parseString(result.get(30, TimeUnit.SECONDS).decodeBase64()!!.utf8()).asJsonObject
        assertEquals(context.packageName, json["bundle"].asString)
        assertEquals(2024043000, json["sdk_version"].asInt)
        assertTrue(json["device_info"].asJsonObject.has("ram"))
    }

    /**
     * Creatives are saved under filesDir/SayPromo, named after the placement: interstitial.mp4,
     * interstitial_playable.html and interstitial_store.html.
     */
    @Test
    fun loadDownloadsTheCreatives() {
        assertEquals("loaded", load("interstitial"))
        val dir = File(context.filesDir, "SayPromo")
        assertTrue(File(dir, "interstitial.mp4").length() > 0)
        assertTrue(File(dir, "interstitial_playable.html").readText().contains("<head>"))
        assertTrue(File(dir, "interstitial_store.html").exists())
    }

    /**
     * Unlike load, a failed load here fails the test, because get throws an ExecutionException
     * wrapping the AssertionError.
     */
    private fun loadedAd(placement: String): SayPromoAd {
        val ad = sayPromo.createAd(placement)
        val loaded = CompletableFuture<Unit>()
        ad.load(object : SayPromoAdLoadCallback {
            override fun onSuccess() { loaded.complete(Unit) }
            override fun onError(error: SayPromoAdLoadError) { loaded.completeExceptionally(AssertionError(error)) }
        })
        loaded.get(30, TimeUnit.SECONDS)
        return ad
    }

    /**
     * path is matched as a substring of each recorded call, for up to 10 s of real time. The loop
     * only sleeps and does not idle the main looper.
     */
    private fun awaitCall(path: String) {
        val deadline = System.currentTimeMillis() + 10_000
        while (SayPromoAdServer.calls().none { it.contains(path) }) {
            assertTrue("no $path call", System.currentTimeMillis() < deadline)
            Thread.sleep(100)
        }
    }

    /** Shows a loaded ad from the game's activity and starts the ad activity it asks for. */
    private fun showAd(placement: String, events: MutableList<String>): BaseAdActivity {
        // show must return Ok and start the portrait ad activity, which is then built from that
        // same intent and returned.
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        val result = loadedAd(placement).show(game, object : SayPromoAdShowCallback {
            override fun onDisplayed() { events += "displayed" }
            override fun onClick() { events += "click" }
            override fun onHidden() { events += "hidden" }
            override fun onError(error: SayPromoAdShowError) { events += "error $error" }
        })
        assertTrue(result is SayPromoAdShowResult.Ok)
        val intent = shadowOf(game).nextStartedActivity
        assertEquals(SayPromoAdActivityPortrait::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SayPromoAdActivityPortrait::class.java, intent).setup().get()
    }

    /**
     * The interstitial ends after two taps on the close area. The callbacks come as displayed,
     * click, hidden, and both impression and close tracking calls reach the server.
     */
    @Test
    fun showReportsTheImpressionAndClosesThroughEachPart() {
        val events = mutableListOf<String>()
        val activity = showAd("interstitial", events)
        awaitCall("/track/impression")
        val close = activity.findViewById<View>(R.id.sp_close_area)
        shadowOf(Looper.getMainLooper()).idle()
        close.performClick() // the video's close: on to the playable
        shadowOf(Looper.getMainLooper()).idle()
        close.performClick() // the playable's close: the ad ends
        assertTrue(activity.isFinishing)
        awaitCall("/track/close")
        assertEquals(listOf("displayed", "click", "hidden"), events)
    }

    /**
     * A tap at the centre, sent through the JavaScript interface named SayPromo, starts the store
     * activity and sends a click call. hidden is absent because the ad stays open.
     */
    @Test
    fun tapOnThePlayableOpensTheStorePage() {
        val events = mutableListOf<String>()
        val activity = showAd("playable", events)
        Thread.sleep(1_100) // taps count a second after the playable shows
        (shadowOf(activity.webPlayerView).getJavascriptInterface("SayPromo") as JsBridge).onClick(0.5f, 0.5f)
        // The store activity is started from the ad activity, not from the game activity.
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(SayPromoStoreActivityPortrait::class.java.name, store.component!!.className)
        awaitCall("/track/click")
        assertEquals(listOf("displayed", "click"), events)
    }

    /**
     * An unknown placement loads as NoFill rather than as another error or a timeout.
     */
    @Test
    fun unknownPlacementIsNoFill() {
        assertTrue(load("nowhere") is SayPromoAdLoadError.NoFill)
    }
}
