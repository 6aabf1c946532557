/*
 * WebViewClient for the store page. Once the page has loaded, it prepares the WebPlayerView; it
 * also reports load errors to the view's listener and cancels the navigations the WebView offers
 * it.
 */
package pellevan.saypromo.ui;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import pellevan.saypromo.SayPromoThrowable;

public final class StoreWebViewClient extends WebViewClient {
    public final WebPlayerView webPlayerView;
    public final DeviceName deviceName;

    // region Init
    public StoreWebViewClient(WebPlayerView webPlayerView, DeviceName deviceName) {
        this.webPlayerView = webPlayerView;
        this.deviceName = deviceName;
    }
    // endregion

    // region Overriding Methods
    @Override
    public final void onPageFinished(WebView view, String url) {
        // Order matters: the three settings are applied before signalReady, and visibility is
        // applied only after it.
        webPlayerView.setReady(true);

        webPlayerView.applyDarkMode();
        webPlayerView.applyDeviceName(deviceName);
        webPlayerView.applyLocale();
        webPlayerView.signalReady();

        webPlayerView.applyVisibility();
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The error is built even when no listener is set, and in that case it is discarded.
        SayPromoThrowable.Web error = new SayPromoThrowable.Web("onReceivedError: code=" + errorCode + ", description=" + description + ", url=" + failingUrl);

        WebPlayerViewListener listener = webPlayerView.getListener();
        if (listener == null) {
            return;
        }

        listener.onError(error);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning true stops the WebView from loading the URL itself, and nothing here loads it
        // instead, so the navigation is dropped.
        return true;
    }
    // endregion
}
