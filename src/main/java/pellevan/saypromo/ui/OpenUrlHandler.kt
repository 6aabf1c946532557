/*
 * Forwards the page's url-open request to the view's listener, if one is set.
 */
package pellevan.saypromo.ui

/** The page's SayPromo.openUrl(url). */
internal class OpenUrlHandler(
    private val view: WebPlayerView
) : (String) -> Unit {
    override fun invoke(url: String) {
        view.listener?.openUrl(url)
    }
}
