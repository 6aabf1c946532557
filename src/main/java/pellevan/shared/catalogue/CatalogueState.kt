package pellevan.shared.catalogue

import android.view.ViewGroup
import android.webkit.WebView

/**
 * The catalogue web view and where its page is: loading, loaded or failed.
 */
internal sealed class CatalogueState(val webView: WebView) {
    fun view(): WebView = webView

    /**
     * Detaches the view first so no parent keeps it after destroy; the state is unusable
     * afterwards.
     */
    fun release() {
        (webView.parent as ViewGroup?)?.removeView(webView)
        webView.destroy()
    }
}

internal class LoadingState(webView: WebView) : CatalogueState(webView)

internal class LoadedState(webView: WebView) : CatalogueState(webView)

internal class ErrorState(webView: WebView) : CatalogueState(webView)
