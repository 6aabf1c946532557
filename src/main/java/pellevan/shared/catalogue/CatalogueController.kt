package pellevan.shared.catalogue

import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView

internal object CatalogueController {
    fun createWebView(context: Context): WebView {
        // Uses the application context so the view does not hold on to an activity.
        val webView = WebView(context.applicationContext)

        webView.isHorizontalScrollBarEnabled = false
        webView.isVerticalScrollBarEnabled = false

        val settings = webView.settings
        settings.allowFileAccess = false
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.databaseEnabled = false
        settings.domStorageEnabled = false
        settings.javaScriptEnabled = true
        settings.loadsImagesAutomatically = true
        settings.pluginState = WebSettings.PluginState.OFF
        settings.saveFormData = false
        settings.savePassword = false
        settings.setGeolocationEnabled(false)
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH)

        webView.webViewClient = CatalogueWebViewClient(webView)
        // Pages call the bridge as window.Android; its actions read the controller's callbacks
        // when called.
        webView.addJavascriptInterface(JsBridge(InvokeCloseAction, InvokeEventAction), "Android")

        return webView
    }

    fun loadUrl(context: Context, url: String, placementAutoclose: Boolean) {
        // Autoclose placements keep the web view across activity resets.
        dismissOnBack = !placementAutoclose
        pendingUrl = url
        val state = currentState

        when (state) {
            is LoadedState -> {
                val webView = state.webView
                // Going through loading makes a later loaded or error state a valid change.
                setState(LoadingState(webView))
                webView.loadUrl(url)
            }

            is ErrorState -> {
                val webView = state.webView
                setState(LoadingState(webView))
                webView.loadUrl(url)
            }

            is LoadingState -> {
                // Already loading, so only the URL changes and no state change is reported.
                state.webView.loadUrl(url)
            }

            else -> {
                // Without a state a web view is made early only for autoclose placements;
                // otherwise the activity makes one from pendingUrl.
                if (placementAutoclose) {
                    val newWebView = createWebView(context)
                    setState(LoadingState(newWebView))
                    newWebView.loadUrl(url)
                }
            }
        }
    }

    /**
     * Used by the activity to build a web view when none exists.
     */
    var pendingUrl: String? = null

    /**
     * Shared across activities so one web view can be reused.
     */
    var currentState: CatalogueState? = null

    // Callback invoked through the JavaScript bridge when the page asks to close the catalogue.
    var onClose: () -> Unit = NoOpCallback
    // Callback invoked through the JavaScript bridge with a package name to open in the store.
    var onEvent: (String) -> Unit = NoOpStringCallback
    // Callback invoked when the catalogue state changes.
    var onStateChanged: (CatalogueState) -> Unit = NoOpStateCallback

    // When true, the current state is released and cleared when the catalogue activity is reset.
    var dismissOnBack = false

    // Accepts only loading -> loaded/error and (none, loaded or error) -> loading transitions.
    fun setState(state: CatalogueState) {
        // Setting the same state again reports nothing.
        if (state == currentState) {
            return
        }

        // Loaded to loading is accepted, so a new page in a kept web view reports its result.
        val validChange = when (state) {
            is LoadingState -> currentState !is LoadingState
            is LoadedState -> currentState is LoadingState
            is ErrorState -> currentState is LoadingState
        }
        // Rejected changes are dropped without notice.
        if (validChange) {
            CatalogueController.currentState = state
            onStateChanged.invoke(state)
        }
    }
}
