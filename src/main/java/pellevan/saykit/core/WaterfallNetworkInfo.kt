package pellevan.saykit.core

/**
 * One network of a MAX waterfall, as reported in the sk_*_waterfall events.
 */
internal data class WaterfallNetworkInfo(
    val isBidding: Boolean,
    val isSuccess: Boolean,
    val errorCode: Int,
    val latencyMs: Long,
    val credentials: Map<String, Any?>?,
    val networkName: String?,
)
