package pellevan.saypromo.ui

/** The page's SayPromo.onClose(). */
internal class CloseHandler(
    private val view: WebPlayerView
) : () -> Unit {
    /**
     * Each call from the page reaches the listener; nothing here drops repeats.
     */
    override fun invoke() {
        // Close requests are dropped while the view has no listener.
        view.listener?.onClose()
    }
}
