/*
 * Passes touch coordinates to the view's listener, if one is set.
 */
package pellevan.saypromo.ui

internal class WebTouchForwarder(
    private val view: WebPlayerView
) : (Float, Float) -> Unit {
    override fun invoke(x: Float, y: Float) {
        view.listener?.onClick(x, y)
    }
}
