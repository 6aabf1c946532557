package pellevan.saykit.core

internal class ConsentEventForwarder(
  val source: MaxAdWrapper,
  val holder: AdBannerManager
) {

  /**
   * Forwards each ad event to the banner holder as a click event until the flow ends.
   */
  suspend fun run() {
    @Suppress("UNCHECKED_CAST")
    source.adEvents
      .collect(AdMappingCollector(holder.events as kotlinx.coroutines.flow.FlowCollector<Any?>))
  }
}
