/*
 * Web player callbacks for the ad screen. WebPlayerListener forwards web errors to the ad view
 * model and ignores load, link, redirect and tap events, while the interface below declares those
 * five callbacks.
 */
package pellevan.saypromo.ui

import pellevan.saypromo.SayPromoThrowable

internal class WebPlayerListener(val adView: BaseAdActivity): WebPlayerCallbacks {

    override fun onLoaded() {
    }

    override fun onWebError(web: SayPromoThrowable.Web) {
        adView.adViewModel.onWebError(web)
    }

    override fun onLink(url: String) {
    }

    override fun onRedirect(oldUrl: String, newUrl: String) {
    }

    override fun onTap(x: Float, y: Float) {
    }
}

/** Callbacks of a web player: loaded, error, link, redirect and tap. */
internal interface WebPlayerCallbacks {
    fun onLoaded()

    fun onWebError(web: SayPromoThrowable.Web)

    fun onLink(url: String)

    fun onRedirect(oldUrl: String, newUrl: String)

    fun onTap(x: Float, y: Float)
}
