package pellevan.saypromo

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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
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
        ComponentHolder.component = null
        sayPromo = SayPromo(SayPromo.Dependencies.create(context))
    }

    private fun load(placement: String): Any {
        val result = CompletableFuture<Any>()
        sayPromo.createAd(placement).load(object : SayPromoAdLoadCallback {
            override fun onSuccess() { result.complete("loaded") }
            override fun onError(error: SayPromoAdLoadError) { result.complete(error) }
        })
        return result.get(30, TimeUnit.SECONDS)
    }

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

    @Test
    fun loadDownloadsTheCreatives() {
        assertEquals("loaded", load("interstitial"))
        val dir = File(context.filesDir, "SayPromo")
        assertTrue(File(dir, "interstitial.mp4").length() > 0)
        assertTrue(File(dir, "interstitial_playable.html").readText().contains("<head>"))
        assertTrue(File(dir, "interstitial_store.html").exists())
    }

    @Test
    fun unknownPlacementIsNoFill() {
        assertTrue(load("nowhere") is SayPromoAdLoadError.NoFill)
    }
}
