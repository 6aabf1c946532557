package pellevan.saykit.core

import com.google.gson.annotations.SerializedName

/**
 * The purchase the game sends to checkInAppProduct, as JSON.
 */
class ProductTypes(
    @SerializedName("price") val price: Float = 0f,
    @SerializedName("currency") val currency: String = "",
    @SerializedName("transaction_id") val transaction_id: String = "",
)

/**
 * The in-app verify server's answer.
 */
class AdPlacementType(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("adjust_iap_token") val adjust_iap_token: String = "",
)

/**
 * A verified purchase, reported to Adjust, Firebase, Facebook and the SDK's own events.
 */
class PurchaseData {
    /**
     * Mutable, with empty and zero defaults; a field that is never set stays empty or 0, not null.
     */
    var adjustToken: String = ""
    var currency: String = ""
    var price: Float = 0f
    var transactionId: String = ""
}
