/*
 * Suspending call that loads an ad of the given format through the owner's nativeLoader.
 */
package pellevan.saykit.core

import com.applovin.mediation.MaxAdFormat

internal class LoadAdLambda(
    private val owner: AdBannerManager,
    private val format: MaxAdFormat
) {
    suspend operator fun invoke(): Any? = owner.nativeLoader.load(format)
}
