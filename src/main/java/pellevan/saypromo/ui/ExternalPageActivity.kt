/*
 * Shows a local file in a WebPlayerView for the current ad session. onCreate fetches the session
 * and the file and calls finish() if either is missing. The ready flag then tells the other
 * lifecycle callbacks whether the lateinit fields were set. Pause and resume toggle the view's
 * visibility, and back presses go through a callback built on ExternalPageBackHandler.
 */
package pellevan.saypromo.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import java.io.File
import pellevan.saypromo.ComponentHolder
import pellevan.saypromo.R
import pellevan.shared.util.BackPressedCallback

internal abstract class ExternalPageActivity : Activity() {
    companion object {
        /**
         * Returns false instead of throwing when startActivity fails, for example when no app can
         * handle the URL.
         */
        @JvmStatic
        internal fun openInBrowser(activity: ExternalPageActivity, url: String): Boolean =
            runCatching { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))); true }.getOrDefault(false)
    }

    private lateinit var webPlayerView: WebPlayerView
    internal lateinit var adScreenApi: AdScreenApi
    private lateinit var backPressedCallback: BackPressedCallback
    /**
     * Stays false when onCreate finishes early. The other callbacks check it because reading an
     * unset lateinit field would throw.
     */
    internal var ready = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val componentHolder = ComponentHolder[this]

        val adScreenHolder = componentHolder.adHolder.value
        // Read while holding the holder's own lock. With no session the activity closes before any
        // field is assigned.
        val dependencies = synchronized(adScreenHolder) { adScreenHolder.session }
        if (dependencies == null) {
            finish()
            return
        }

        val file = intent.getSerializableExtra("extra_file") as File?
        if (file == null) {
            finish()
            return
        }

        ready = true
        adScreenApi = dependencies
        backPressedCallback = BackPressedCallback(this, ExternalPageBackHandler(this))

        setContentView(R.layout.sp_store)
        webPlayerView = findViewById(R.id.sp_web_player)
        val webListener = ExternalPageWebListener(dependencies, this)
        webPlayerView.listener = webListener
        val webPlayer = LocalFileContent(file)
        webPlayerView.loadContent(webPlayer)
        adScreenApi.onEvent("external_page_shown", null)
    }

    override fun onDestroy() {
        if (ready) {
            webPlayerView.apply {
                listener = null
                stopLoading()
                destroy()
            }
        }
        super.onDestroy()
    }

    override fun onPause() {
        if (ready) {
            webPlayerView.apply {
                visible = false
                if (ready) applyVisibility()
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (ready) {
            webPlayerView.apply {
                visible = true
                if (ready) applyVisibility()
            }
        }
    }

    override fun onBackPressed() {
        backPressedCallback.onBackPressed()
    }
}
