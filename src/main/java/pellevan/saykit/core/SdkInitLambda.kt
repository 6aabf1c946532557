/*
 * Runs the banner manager's native loader initIfNeeded with the given SDK and banner ad unit id.
 */
package pellevan.saykit.core

import com.applovin.sdk.AppLovinSdk

internal class SdkInitLambda(
    private val adBannerManager: AdBannerManager,
    private val sdk: AppLovinSdk,
    private val bannerAdUnitId: String,
) {
    suspend operator fun invoke() = adBannerManager.nativeLoader.initIfNeeded(sdk, bannerAdUnitId)
}
