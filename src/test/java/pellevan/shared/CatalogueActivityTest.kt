/*
 * Robolectric test that walks the catalogue screen through one visit: a URL loaded before the
 * activity starts, a main-frame error, a reload from the button, finished pages, a second load and
 * a close from the page's JavaScript bridge. Both callbacks write into one list, so the last check
 * also fixes their order. reset() clears the static controller and manager state after each test.
 */
package pellevan.shared

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pellevan.shared.catalogue.CatalogueController
import pellevan.shared.catalogue.JsBridge
import pellevan.shared.catalogue.SayCatalogueActivity
import pellevan.shared.platform.CatalogueManager

@RunWith(RobolectricTestRunner::class)
class CatalogueActivityTest {
    @After
    fun reset() {
        CatalogueController.currentState = null
        CatalogueController.pendingUrl = null
        CatalogueManager.setEventCallback(null)
        CatalogueManager.setShownCallback(null)
    }

    /**
     * A request that reports the main frame, with a null URL and no headers, to hand to
     * onReceivedError.
     */
    private fun mainFrameRequest() = object : WebResourceRequest {
        override fun getUrl() = null
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun showsLoadingThenErrorWithReloadThenLoadedAndClosesFromThePage() {
        val events = mutableListOf<String>()
        CatalogueManager.setEventCallback { event, placement -> events += "$event:$placement" }
        CatalogueManager.setShownCallback { events += "shown:$it" }
        val context = RuntimeEnvironment.getApplication()
        // The URL is loaded before the activity exists, so the checks below show that the web view
        // the controller holds has already been told to load it.
        CatalogueController.loadUrl(context, "https://listing.example/", false)

        val intent = Intent(context, SayCatalogueActivity::class.java).putExtra("key_placement", "menu")
        val activity = Robolectric.buildActivity(SayCatalogueActivity::class.java, intent).setup().get()
        val webView = CatalogueController.currentState!!.view()
        val shadow = shadowOf(webView)
        assertEquals("https://listing.example/", shadow.lastLoadedUrl)
        assertEquals(View.VISIBLE, activity.progressView.visibility)
        assertEquals(View.GONE, activity.errorContainer.visibility)

        shadow.webViewClient.onReceivedError(webView, mainFrameRequest(), null as WebResourceError?)
        assertEquals(View.VISIBLE, activity.errorContainer.visibility)
        assertEquals(View.GONE, webView.visibility)

        activity.findViewById<View>(pellevan.shared.R.id.sg_reload_button).performClick()
        assertEquals(1, shadow.reloadInvocations)
        // Robolectric's web view loads nothing, so the test calls the client's page callbacks by
        // hand to play out the reload's result.
        shadow.webViewClient.onPageStarted(webView, shadow.lastLoadedUrl, null)
        shadow.webViewClient.onPageFinished(webView, shadow.lastLoadedUrl)
        assertEquals(View.VISIBLE, webView.visibility)
        assertEquals(View.GONE, activity.errorContainer.visibility)
        // The page is told it was shown through trackShow, with the placement from the intent
        // extra, "menu", and a second argument that arrives as the text "null".
        assertEquals("window.trackShow(\"menu\",\"null\")", shadow.lastEvaluatedJavascript)

        // A new page in the loaded web view goes through loading again and reports its result.
        CatalogueController.loadUrl(context, "https://listing.example/next", true)
        assertEquals(View.VISIBLE, activity.progressView.visibility)
        shadow.webViewClient.onPageFinished(webView, shadow.lastLoadedUrl)
        assertEquals(View.GONE, activity.progressView.visibility)

        (shadow.getJavascriptInterface("Android") as JsBridge).close()
        // Runs the main looper's queued work, so whatever close() posted is done before
        // isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        // shown:menu appears twice, once for each onPageFinished call above.
        assertEquals(listOf("catalogue_open:menu", "shown:menu", "shown:menu", "catalogue_close:menu"), events)
    }
}
