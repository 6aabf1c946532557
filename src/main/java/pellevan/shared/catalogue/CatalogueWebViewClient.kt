package pellevan.shared.catalogue

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Turns the page's progress into catalogue states: started is loading, finished is loaded, and a
 * main-frame error is an error that the finish does not overwrite.
 */
internal class CatalogueWebViewClient(private val webView: WebView) : WebViewClient() {
    /**
     * Set by a main-frame error and cleared at the next page start.
     */
    private var failed = false

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        failed = false
        CatalogueController.setState(LoadingState(webView))
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest, error: WebResourceError?) {
        // Errors of subresources, such as a missing image, leave the state alone.
        if (request.isForMainFrame) {
            failed = true
            CatalogueController.setState(ErrorState(webView))
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // WebView still reports the finish after a failed load, so this keeps ErrorState in place.
        if (!failed) {
            CatalogueController.setState(LoadedState(webView))
        }
    }
}
