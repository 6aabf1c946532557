package pellevan.saypromo.ui

import android.webkit.WebChromeClient

/** The web player's chrome client: the platform's default behaviour. */
internal class ChromeClient(view: WebPlayerView) : WebChromeClient()
