/*
 * Passes a page event to the view's listener; unlike EventHandler, the data here is never null.
 */
package pellevan.saypromo.ui

internal class WebEventForwarder(
    private val view: WebPlayerView
) : (String, String) -> Unit {
    override fun invoke(name: String, data: String) {
        view.listener?.onEvent(name, data)
    }
}
