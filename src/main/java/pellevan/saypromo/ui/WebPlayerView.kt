/*
 * Shows a creative's HTML page in a WebView and connects it to native code in both directions.
 * Both constructors apply the same settings, clients and a JavaScript interface named SayPromo.
 * loadContent then reads the page file and injects a script that defines window.sayPromoPlatform,
 * window.sayPromoPlayable and window.sayPromoBridge ahead of the rest of the head. Calls from the
 * page go through sayPromoPlatform to the SayPromo handlers, while the apply and signal methods
 * push dark mode, locale, device name, readiness and visibility into sayPromoBridge with
 * evaluateJavascript. Load failures are reported to listener as SayPromoThrowable.Web.
 */
package pellevan.saypromo.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView

import java.io.File
import java.util.Locale

import org.json.JSONObject

import pellevan.saypromo.R
import pellevan.saypromo.SayPromoThrowable
import pellevan.saypromo.holder

@SuppressLint("SetJavaScriptEnabled")
internal abstract class WebPlayerView : WebView {

    /**
     * Receives load errors from loadContent; while it is null, those errors are dropped.
     */
    var listener: WebPlayerViewListener? = null

    var ready = false
    /**
     * Only applyVisibility reads this value, so changing it alone does not notify the page.
     */
    var visible = false

    constructor(context: Context) : super(context) {
        // In the layout editor preview the view returns here, with no settings, clients or bridge
        // set up.
        if (isInEditMode)
            return

        // The cast throws if the holder's deviceInfo is not an EventTracker, so construction fails
        // before any setup.
        val deviceInfo = context.holder.deviceInfo as EventTracker

        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false

        settings.run {
            allowFileAccess = true
            // With no HTTP cache, DOM storage or database, the page keeps no stored state between
            // loads.
            cacheMode = WebSettings.LOAD_NO_CACHE
            databaseEnabled = false
            domStorageEnabled = false
            javaScriptEnabled = true
            loadsImagesAutomatically = true
            pluginState = WebSettings.PluginState.OFF
            saveFormData = false
            savePassword = false
            useWideViewPort = true
            setGeolocationEnabled(false)
            setRenderPriority(WebSettings.RenderPriority.HIGH)
        }

        webChromeClient = ChromeClient(this)
        webViewClient = StoreWebViewClient(this, deviceInfo)

        // The name SayPromo must match the object the injected script calls (SayPromo.onClick,
        // onEvent, onClose, openUrl), or those page calls fail in JavaScript.
        addJavascriptInterface(
            JsBridge(
                ClickHandler(this),
                CloseHandler(this),
                EventHandler(this),
                OpenUrlHandler(this),
            ),
            "SayPromo",
        )

        // A transparent background lets the screen behind show through until the page paints;
        // initial scale 100 means 100% zoom.
        setBackgroundColor(Color.TRANSPARENT)
        setInitialScale(100)
    }

    /**
     * Layout-inflation constructor; it repeats the same setup as the single-context constructor,
     * and the two must be kept in step.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        if (isInEditMode)
            return

        val deviceInfo = context.holder.deviceInfo as EventTracker

        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false

        settings.run {
            allowFileAccess = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            databaseEnabled = false
            domStorageEnabled = false
            javaScriptEnabled = true
            loadsImagesAutomatically = true
            pluginState = WebSettings.PluginState.OFF
            saveFormData = false
            savePassword = false
            useWideViewPort = true
            setGeolocationEnabled(false)
            setRenderPriority(WebSettings.RenderPriority.HIGH)
        }

        webChromeClient = ChromeClient(this)
        webViewClient = StoreWebViewClient(this, deviceInfo)

        addJavascriptInterface(
            JsBridge(
                ClickHandler(this),
                CloseHandler(this),
                EventHandler(this),
                OpenUrlHandler(this),
            ),
            "SayPromo",
        )

        setBackgroundColor(Color.TRANSPARENT)
        setInitialScale(100)
    }

    /**
     * Only FileHolder sources are supported; any other FileMarker throws
     * NoWhenBranchMatchedException, which the catch below turns into an error callback, as it does
     * for read failures.
     */
    fun loadContent(source: FileMarker) {
        try {
            // The injected script matches only the first exact lowercase <head>; a page without
            // that literal tag loads with no sayPromo objects. The null base URL loads the page as
            // about:blank. In the script, setReady fires ready listeners only on its first call,
            // and setVisibility notifies listeners only when the value changes.
            val html = when (source) {
                is FileHolder -> source.file.read()
                else -> throw NoWhenBranchMatchedException()
            }
            // Injects the platform and bridge scripts right after the opening <head> tag.
            loadDataWithBaseURL(
                null,
                html.replaceFirst(
                    "<head>",
                    "<head>\n\n<script type=\"text/javascript\">\n(\n    function () {\n\n        const sayPromoPlatform = window.sayPromoPlatform = {}\n\n        sayPromoPlatform.click = function (x, y) { SayPromo.onClick(x, y) }\n        sayPromoPlatform.redirect = function () { SayPromo.onClick(0.0, 0.0) }\n\n        sayPromoPlatform.event = function (event) { SayPromo.onEvent(event) }\n        sayPromoPlatform.eventWithExtra = function (event, extra) { SayPromo.onEvent(event, extra) }\n\n        sayPromoPlatform.close = function () { SayPromo.onClose() }\n\n        sayPromoPlatform.openUrl = function (url) { SayPromo.openUrl(url) }\n\n    }\n    ()\n);\n\n(\n    function () {\n\n        //////////////\n        // Internal //\n        //////////////\n\n        let isDarkMode = false\n        let isReady = false\n        let isVisible = false\n        let deviceName = undefined\n        let locale = undefined\n\n        const readyListeners = new function () {\n\n            const listeners = {}\n\n            this.add = function (listener) {\n                const id = String(listener)\n                if (listeners[id]) return\n                listeners[id] = listener\n            }\n\n            this.remove = function (listener) {\n                const id = String(listener)\n                if (!listeners[id]) return\n                listeners[id] = null\n                delete listeners[id]\n            }\n\n            this.send = function () {\n                for (let id in listeners) {\n                    const listener = listeners[id]\n                    if (listener) listener()\n                }\n            }\n        }\n\n        const visibilityListeners = new function () {\n\n            const listeners = {}\n\n            this.add = function (listener) {\n                const id = String(listener)\n                if (listeners[id]) return\n                listeners[id] = listener\n            }\n\n            this.remove = function (listener) {\n                const id = String(listener)\n                if (!listeners[id]) return\n                listeners[id] = null\n                delete listeners[id]\n            }\n\n            this.send = function (isVisible) {\n                for (let id in listeners) {\n                    const listener = listeners[id]\n                    if (listener) listener(isVisible)\n                }\n            }\n        }\n\n        ///////////////////////\n        // SayPromo Playable //\n        ///////////////////////\n\n        const sayPromoPlayable = window.sayPromoPlayable = {}\n\n        sayPromoPlayable.getDeviceName = function () { return deviceName }\n        sayPromoPlayable.getLocale = function () { return locale }\n\n        sayPromoPlayable.isDarkMode = function () { return isDarkMode }\n        sayPromoPlayable.isReady = function () { return isReady }\n        sayPromoPlayable.isVisible = function () { return isVisible }\n\n        sayPromoPlayable.addReadyListener = readyListeners.add\n        sayPromoPlayable.removeReadyListener = readyListeners.remove\n\n        sayPromoPlayable.addVisibilityListener = visibilityListeners.add\n        sayPromoPlayable.removeVisibilityListener = visibilityListeners.remove\n\n        sayPromoPlayable.click = window.sayPromoPlatform.click\n        sayPromoPlayable.redirect = window.sayPromoPlatform.redirect\n\n        sayPromoPlayable.event = window.sayPromoPlatform.event\n        sayPromoPlayable.eventWithExtra = window.sayPromoPlatform.eventWithExtra\n\n        sayPromoPlayable.close = window.sayPromoPlatform.close\n\n        sayPromoPlayable.openUrl = window.sayPromoPlatform.openUrl\n\n        /////////////////////\n        // SayPromo Bridge //\n        /////////////////////\n\n        const sayPromoBridge = window.sayPromoBridge = {}\n\n        sayPromoBridge.setDarkMode = function (value) {\n            if (value === isDarkMode) return\n            isDarkMode = value\n        }\n\n        sayPromoBridge.setDeviceName = function (value) {\n            if (value === deviceName) return\n            deviceName = value\n        }\n\n        sayPromoBridge.setLocale = function (value) {\n            if (value === locale) return\n            locale = value\n        }\n\n        sayPromoBridge.setReady = function () {\n            if (isReady === true) return\n            isReady = true\n            readyListeners.send()\n        }\n\n        sayPromoBridge.setVisibility = function (value) {\n            if (value === isVisible) return\n            isVisible = value\n            visibilityListeners.send(value)\n        }\n\n    }\n    ()\n);\n</script>\n",
                ),
                "text/html",
                "utf-8",
                null,
            )
        } catch (e: Throwable) {
            // The message carries the [WebPlayerView][start] prefix followed by the original
            // exception message, which may be null.
            val web = SayPromoThrowable.Web("[WebPlayerView][start] ${e.message}")
            listener?.onError(web)
        }
    }

    /**
     * Reads the sp_dark_mode boolean resource and writes it as a bare true or false literal into
     * the bridge call.
     */
    fun applyDarkMode() {
        val isNightMode = resources.getBoolean(R.bool.sp_dark_mode)
        evaluateJavascript("window.sayPromoBridge.setDarkMode($isNightMode)", null)
    }

    fun applyLocale() {
        // Passes only the language code, for example en, inside single quotes.
        evaluateJavascript("window.sayPromoBridge.setLocale('${Locale.getDefault().language}')", null)
    }

    fun signalReady() {
        // The bridge ignores repeat calls, so ready listeners in the page run at most once per
        // load.
        evaluateJavascript("window.sayPromoBridge.setReady()", null)
    }

    fun applyDeviceName(info: DeviceName) {
        // JSONObject.quote escapes the name into a valid string literal, so a"b is sent as "a\"b"
        // and quotes cannot break the script.
        evaluateJavascript("window.sayPromoBridge.setDeviceName(${JSONObject.quote(info.deviceName)})", null)
    }

    fun applyVisibility() {
        // Sends the current visible field; if it equals the page's stored value, the bridge
        // returns without notifying listeners.
        evaluateJavascript("window.sayPromoBridge.setVisibility($visible)", null)
    }

    /**
     * Reads the whole file as text with the platform default charset and closes the reader
     * afterwards.
     */
    private fun File.read() = inputStream().bufferedReader().use { it.readText() }
}
