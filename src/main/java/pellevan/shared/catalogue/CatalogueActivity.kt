/*
 * Hosts the catalogue web view held by CatalogueController and shows the controller's loading,
 * loaded and error states through its close button, error panel, logo and progress views. onCreate
 * reads placement and params from the intent, starts any pending URL when the controller holds no
 * state, moves the shared web view into its container, and registers close, store-link and
 * state-change callbacks. reset puts no-op callbacks back and detaches the web view. It releases
 * the state only when dismissOnBack is set; otherwise the page is kept for the next open.
 */
package pellevan.shared.catalogue

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import org.json.JSONObject

import pellevan.shared.R
import pellevan.shared.platform.CatalogueManager
import pellevan.shared.util.BackPressedCallback

internal abstract class CatalogueActivity : Activity() {
    companion object {
        /**
         * Clears the controller callbacks and the web view before finishing, so nothing calls back
         * into a finished activity.
         */
        @Suppress("Unused", "UNUSED_PARAMETER")
        private fun closeCatalogue(activity: CatalogueActivity, view: android.view.View) {
            activity.reset()
            activity.finish()
        }

        /**
         * Reloads whichever web view the controller holds at that moment, and does nothing when it
         * holds no state.
         */
        @Suppress("Unused", "UNUSED_PARAMETER")
        private fun reloadWebView(view: android.view.View) {
            CatalogueController.currentState?.view()?.reload()
        }

        /**
         * Forwards to the CatalogueManager event callback when one is registered; a missing
         * callback or a thrown exception is dropped silently.
         */
        fun sendEvent(event: String, placement: String) {
            runCatching {
                val callback: CatalogueManager.EventCallback = CatalogueManager.eventCallback() ?: return@runCatching
                callback.invoke(event, placement)
            }
        }
    }

    lateinit var closeButton: android.view.View
    lateinit var errorContainer: android.view.View
    lateinit var logoImage: android.view.View
    lateinit var progressView: android.view.View
    /**
     * Comes from a required intent extra in onCreate and is read by the close and store callbacks.
     */
    lateinit var placement: String
    lateinit var webViewContainer: ViewGroup
    private lateinit var backPressedCallback: BackPressedCallback
    private var params: String? = null

    /**
     * Runs on close and again in onDestroy; the second run finds no-op callbacks and an empty
     * container.
     */
    fun reset() {
        CatalogueController.onClose = NoOpUnitAction
        CatalogueController.onEvent = NoOpStringAction
        CatalogueController.onStateChanged = NoOpStateAction
        webViewContainer.removeAllViews()

        // When dismissOnBack is false, the state and its web view stay in the controller for the
        // next open.
        if (CatalogueController.dismissOnBack) {
            CatalogueController.currentState?.release()
            CatalogueController.currentState = null
        }
    }

    /**
     * Only the loaded state hides the close button, so closing then relies on the page's bridge
     * close action.
     */
    fun showState(state: CatalogueState) {
        when (state) {
            is LoadedState -> {
                closeButton.visibility = android.view.View.GONE
                errorContainer.visibility = android.view.View.GONE
                logoImage.visibility = android.view.View.GONE
                progressView.visibility = android.view.View.GONE
                state.view().visibility = android.view.View.VISIBLE
                // placement and params are put into quoted JavaScript strings; a null params is
                // written as the text null.
                state.view().evaluateJavascript("window.trackShow(${JSONObject.quote(placement)},${JSONObject.quote(params.toString())})", null)
                runCatching {
                    val callback: CatalogueManager.ShownCallback = CatalogueManager.shownCallback() ?: return@runCatching
                    callback.invoke(placement)
                }
            }

            is ErrorState -> {
                closeButton.visibility = android.view.View.VISIBLE
                errorContainer.visibility = android.view.View.VISIBLE
                logoImage.visibility = android.view.View.VISIBLE
                progressView.visibility = android.view.View.GONE
                state.view().visibility = android.view.View.GONE
            }

            is LoadingState -> {
                closeButton.visibility = android.view.View.VISIBLE
                errorContainer.visibility = android.view.View.GONE
                logoImage.visibility = android.view.View.VISIBLE
                progressView.visibility = android.view.View.VISIBLE
                state.view().visibility = android.view.View.GONE
            }
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        params = intent.getStringExtra("key_params")
        // The !! throws when the placement extra is missing, so every launch must supply it.
        placement = intent.getStringExtra("key_placement")!!

        setContentView(R.layout.sg_catalogue)

        closeButton = findViewById(R.id.sg_close_button)
        errorContainer = findViewById(R.id.sg_error_container)
        logoImage = findViewById(R.id.sg_logo_image)
        progressView = findViewById(R.id.sg_progress)
        webViewContainer = findViewById(R.id.sg_web_view_container)
        val reloadButton = findViewById<android.view.View>(R.id.sg_reload_button)

        backPressedCallback = BackPressedCallback(this, NoOpAction)

        closeButton.setOnClickListener { closeCatalogue(this, it) }
        reloadButton.setOnClickListener { reloadWebView(it) }

        sendEvent("catalogue_open", placement)

        val pendingUrl = CatalogueController.pendingUrl
        // Handles a URL stored while no state existed, which loadUrl does when placementAutoclose
        // is false; a fresh web view starts loading here.
        if (CatalogueController.currentState == null && pendingUrl != null) {
            val webView = CatalogueController.createWebView(this)
            val state = LoadingState(webView)
            CatalogueController.setState(state)
            webView.loadUrl(pendingUrl)
        }

        val state = CatalogueController.currentState
        // Without a pending URL there is nothing to show: only close and logo appear, and no
        // controller callbacks are registered.
        if (state == null) {
            sendEvent("sk_exception", "Url is null")
            closeButton.visibility = android.view.View.VISIBLE
            errorContainer.visibility = android.view.View.GONE
            logoImage.visibility = android.view.View.VISIBLE
            progressView.visibility = android.view.View.GONE
        } else {
            val view = state.view()
            // The web view may still sit in an earlier container, and a view that has a parent
            // cannot be added to another one.
            val parent = view.parent as ViewGroup?
            parent?.removeAllViews()
            webViewContainer.addView(view)

            CatalogueController.onClose = CloseCallback(this)
            val launcher = ActivityLauncher(this)
            CatalogueController.onEvent = MarketLinkCallback(launcher, this)
            // The current state is drawn once here, before onStateChanged is set; later changes
            // arrive through StateChangeCallback.
            showState(state)
            CatalogueController.onStateChanged = StateChangeCallback(this)
        }
    }

    final override fun onDestroy() {
        reset()
        super.onDestroy()
    }

    /**
     * super is not called, so back never finishes the activity by default; handling is left to
     * backPressedCallback.
     */
    final override fun onBackPressed() {
        backPressedCallback.onBackPressed()
    }
}
