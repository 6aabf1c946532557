/*
 * Turns integer item-source codes into types: five singleton objects with codes 1 to 5, plus
 * Unknown, which carries any other code.
 */
package pellevan.saykit

import kotlin.jvm.JvmStatic

public sealed class SayKitItemSourceType(public val code: Int) {
    public object Ads : SayKitItemSourceType(2)
    public object Free : SayKitItemSourceType(1)
    public object HardCurrency : SayKitItemSourceType(4)
    public object Iap : SayKitItemSourceType(5)
    public object SoftCurrency : SayKitItemSourceType(3)
    /**
     * Equality and hash are by code, so Unknown(7) equals Unknown(7). An Unknown(3) built directly
     * is still not equal to SoftCurrency, whose equality is by identity.
     */
    public class Unknown(code: Int) : SayKitItemSourceType(code) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Unknown && other.code == code
        }

        override fun hashCode(): Int {
            return code
        }
    }

    public companion object {
        @JvmStatic
        public fun create(code: Int): SayKitItemSourceType {
            return when (code) {
                Ads.code -> Ads
                Free.code -> Free
                HardCurrency.code -> HardCurrency
                Iap.code -> Iap
                SoftCurrency.code -> SoftCurrency
                else -> Unknown(code)
            }
        }
    }
}
