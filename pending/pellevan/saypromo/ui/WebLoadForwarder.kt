package pellevan.saypromo.ui

internal class WebLoadForwarder(
    private val view: WebPlayerView
) : () -> Unit {
    override fun invoke() {
        // The load signal is dropped while the view has no listener.
        view.listener?.onLoaded()
    }
}
