/*
 * Passes a click's x and y to the view's listener, if one is set.
 */
package pellevan.saypromo.ui

/** The page's SayPromo.onClick(x, y). */
internal class ClickHandler(
    private val view: WebPlayerView
) : (Float, Float) -> Unit {
    override fun invoke(x: Float, y: Float) {
        view.listener?.onClick(x, y)
    }
}
