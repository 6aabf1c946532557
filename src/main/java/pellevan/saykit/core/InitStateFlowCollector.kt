package pellevan.saykit.core

internal class InitStateFlowCollector(
    private val source: MaxAdWrapper,
    private val target: AdBannerManager,
) {
    suspend fun run() {
        // Suspends while the source flow emits, forwarding each event into the manager's events.
        source.getAdEvents().collect { target.events.emit(it as Any) }
    }
}
