package pellevan.shared.platform

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import pellevan.shared.catalogue.CatalogueController
import pellevan.shared.catalogue.SayCatalogueActivity

/**
 * The catalogue's entry point: the page to load, the callbacks, and showing the catalogue activity.
 */
object CatalogueManager {
    fun interface EventCallback {
        fun invoke(event: String, params: String)
    }

    fun interface ShownCallback {
        fun invoke(placement: String)
    }

    @Volatile
    private var eventCallback: EventCallback? = null

    @Volatile
    private var shownCallback: ShownCallback? = null

    @JvmStatic
    fun setEventCallback(callback: EventCallback?) {
        eventCallback = callback
    }

    @JvmStatic
    fun setShownCallback(callback: ShownCallback?) {
        shownCallback = callback
    }

    fun eventCallback(): EventCallback? = eventCallback

    fun shownCallback(): ShownCallback? = shownCallback

    private var initialized = false
    private var pending: (() -> Unit)? = null

    /**
     * Loads the catalogue page; with testMode the page is not kept between shows. The load runs on
     * the main thread once initialize has been called.
     */
    fun init(context: Context, url: String, testMode: Boolean) {
        // Posting puts the check of initialized on the thread that sets it. A second init before
        // initialize replaces the pending load, so only the last one runs.
        Handler(Looper.getMainLooper()).post {
            val load = { CatalogueController.loadUrl(context, url, !testMode) }
            if (initialized) load() else pending = load
        }
    }

    /** Called on the main thread when the SDK is ready; runs a load that init asked for. */
    fun initialize() {
        initialized = true
        pending?.invoke()
        pending = null
    }

    fun show(context: Context, placement: String, params: String?) {
        val intent = Intent(context, SayCatalogueActivity::class.java)
            .putExtra("key_placement", placement)
            .putExtra("key_params", params)
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
