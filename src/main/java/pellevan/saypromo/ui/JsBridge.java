/*
 * Exposes four calls to page JavaScript through the JavascriptInterface annotation and forwards
 * each one unchanged to one of four Kotlin function listeners. WebView runs these methods on a
 * background thread rather than the main thread, so the listeners must switch threads before
 * touching views.
 */
package pellevan.saypromo.ui;

import android.webkit.JavascriptInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class JsBridge {
    /**
     * Because the listeners are stored as raw Function types, float arguments are boxed when
     * invoked.
     */
    public final Function2 clickListener;
    public final Function0 closeListener;
    public final Function2 eventListener;
    public final Function1 openUrlListener;

    public JsBridge(ClickHandler clickListener,
                    CloseHandler closeListener,
                    EventHandler eventListener,
                    OpenUrlHandler openUrlListener) {
        this.clickListener = clickListener;
        this.closeListener = closeListener;
        this.eventListener = eventListener;
        this.openUrlListener = openUrlListener;
    }

    @JavascriptInterface
    public final void onClick(float clickX, float clickY) {
        clickListener.invoke(clickX, clickY);
    }

    @JavascriptInterface
    public final void onClose() {
        closeListener.invoke();
    }

    @JavascriptInterface
    public final void openUrl(String url) {
        openUrlListener.invoke(url);
    }

    // overload
    @JavascriptInterface
    public final void onEvent(String name) {
        // The one-argument form passes null as data, so eventListener must accept a null second
        // argument.
        eventListener.invoke(name, null);
    }

    // overload
    @JavascriptInterface
    public final void onEvent(String name, String data) {
        eventListener.invoke(name, data);
    }
}
