/*
 * Drives a banner from three flows: the manager's visibility, the foreground activity and the
 * banners that loadBanner sends into a channel flow.
 */
package pellevan.saykit.core

import android.app.Activity
import android.view.View
import com.applovin.mediation.MaxAdFormat
import com.applovin.sdk.AppLovinSdk
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

internal object BannerStateCollector {
    suspend fun collectState(manager: AdBannerManager, sdk: AppLovinSdk, format: MaxAdFormat, placement: String?) {
        // combine calls updateBanner only after each of the three flows has emitted once, then on
        // every later change; collect suspends until completion or cancellation.
        combine(
            manager.isVisible,
            ActivityProvider.foregroundFlow,
            channelFlow<View> { manager.loadBanner(this, format, sdk, placement) },
            { isVisible: Boolean, state: Activity?, ad: View -> manager.updateBanner(format, isVisible, state, ad) }
        ).collect()
    }
}
