/*
 * Maps a variant number to a Variant: 1 gives AlternativeVariant, and any other value gives
 * DefaultVariant.
 */
package pellevan.saypromo.ui

import pellevan.shared.util.checkIsActive

class UrlBuilder {

    suspend fun selectVariant(variant: Int): Variant {
        checkIsActive()
        return when (variant) {
            1 -> AlternativeVariant()
            else -> DefaultVariant()
        }
    }
}
