package pellevan.saykit.core

/**
 * What ImpressionLogManager keeps in impressions.json: the first start in seconds, every ad
 * impression of the first days, and the ping events already sent.
 */
class ImpressionData(
    var firstStartTimestamp: Int = 0,
    val data: MutableList<BidInfo> = mutableListOf(),
    val analyzedEvents: MutableList<String> = mutableListOf(),
)
