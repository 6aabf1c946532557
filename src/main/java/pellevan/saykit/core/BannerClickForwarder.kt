package pellevan.saykit.core

internal class BannerClickForwarder(
    private val source: MaxAdWrapper,
    private val target: AdBannerManager,
) {
    /**
     * Returns only when the source flow completes; cancel the calling coroutine to stop
     * forwarding.
     */
    suspend fun run() {
        // Suspends while the source flow emits, forwarding each click into the manager's events
        // as a MaxAdWithId tagged with the ad's type.
        @Suppress("UNCHECKED_CAST")
        source.getAdEvents().collect(AdMapperCollector(target.events as kotlinx.coroutines.flow.FlowCollector<Any?>, source))
    }
}
