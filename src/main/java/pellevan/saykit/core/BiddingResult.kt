/*
 * Holds one bidding outcome for Gson, with each field mapped to a one-letter JSON key, so renaming
 * a property does not change the JSON.
 */
package pellevan.saykit.core

import com.google.gson.annotations.SerializedName

class BiddingResult(
    @SerializedName("b") val isBidding: Boolean,
    @SerializedName("s") val isSuccess: Boolean,
    @SerializedName("e") val errorCode: Int,
    @SerializedName("l") val latency: Long,
    @SerializedName("c") val credentials: Map<String, Any?>,
    @SerializedName("n") val name: String,
)
