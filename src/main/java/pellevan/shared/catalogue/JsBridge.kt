package pellevan.shared.catalogue

import android.webkit.JavascriptInterface

/**
 * The page's window.Android: close() closes the catalogue, openStore(packageName) opens an app's
 * store page.
 */
internal class JsBridge(private val onClose: () -> Unit, private val onEvent: (String) -> Unit) {
    /**
     * Called on the WebView's background thread, not the main thread.
     */
    @JavascriptInterface
    fun close() = onClose()

    @JavascriptInterface
    fun openStore(packageName: String) = onEvent(packageName)
}
