/*
 * Runs a suspending load of one ad format through the controller's nativeLoader.
 */
package pellevan.saykit.core

import com.applovin.mediation.MaxAdFormat

internal class AdLoadAction(
    private val controller: AdBannerManager,
    private val format: MaxAdFormat,
) {
    suspend fun run() = with(controller) {
        nativeLoader.load(format = format)
    }
}
