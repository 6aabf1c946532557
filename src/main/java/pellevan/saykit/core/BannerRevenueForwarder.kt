package pellevan.saykit.core

internal class BannerRevenueForwarder(
  val source: MaxAdWrapper,
  val holder: AdBannerManager
) {

  /**
   * Forwards each revenue event to the banner holder as an AdClickedEvent (the banner revenue
   * callback) until the flow ends.
   */
  suspend fun run() {
    // The cast lets the collector write any value into the holder's events flow.
    @Suppress("UNCHECKED_CAST")
    source.revenueEvents
      .collect(AdMappingCollector(holder.events as kotlinx.coroutines.flow.FlowCollector<Any?>))
  }
}
