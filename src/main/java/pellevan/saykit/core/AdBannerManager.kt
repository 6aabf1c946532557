/*
 * Places a single banner ad view at the bottom of the foreground activity and drives its loading
 * and display. initIfNeeded runs once per instance when given an SDK: it sets up the native
 * loader, then the web loader, then hands control to BannerStateCollector. loadBanner and
 * updateBanner delegate to BannerLoader and AdViewDisplayLambda. renderBanner attaches a view to
 * one reused container on the activity's content root, or detaches that container when there is no
 * activity. Collaborators come from ServiceLocator, and visibility is shared through isVisible.
 */
package pellevan.saykit.core

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.mediation.MaxAdFormat
import com.applovin.sdk.AppLovinSdk
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import pellevan.shared.platform.SystemInfo

class AdBannerManager internal constructor(
    private val deps: AppDependencies
) {
    // The banner's collaborators, read from the hub on each access.
    val logger: SdkLogger get() = ServiceLocator.logger.value
    val context: Context get() = ServiceLocator.application
    val coroutineContexts: CoroutineDispatchers get() = ServiceLocator.dispatchers.value
    internal val nativeLoader: AdBannerNativeLoader get() = ServiceLocator.adBannerNativeLoader.value
    internal val webLoader: BannerWebLoader get() = ServiceLocator.bannerWebLoader.value as BannerWebLoader

    /**
     * Set before any loader runs, so a second call returns at once, even while the first is still
     * suspended; if a loader throws, the flag stays true and no later call retries.
     */
    private var initialized = false

    /**
     * A default MutableSharedFlow has no replay and no buffer, so emit suspends until every
     * subscriber takes the value, and values emitted with no subscriber are lost.
     */
    val events = MutableSharedFlow<Any>()

    /**
     * Created lazily by renderBanner and kept across activities; detaching empties it but does not
     * drop the reference.
     */
    private var bannerContainer: FrameLayout? = null
    /**
     * hideBanner sets this to false; nothing in this class sets it to true.
     */
    val isVisible = MutableStateFlow(false)

    suspend fun initIfNeeded(
        format: MaxAdFormat,
        sdk: AppLovinSdk?,
        amazonLeaderAdId: String?,
        amazonNormalAdId: String?,
        maxNativeAdId: String?,
        maxWebAdId: String?,
    ) {
        logger.debug("[AdBannerManager][initIfNeeded] " +
            "amazonLeaderAdId=$amazonLeaderAdId, " +
            "amazonNormalAdId=$amazonNormalAdId, " +
            "maxNativeAdId=$maxNativeAdId, " +
            "maxWebAdId=$maxWebAdId"
        )

        // A null sdk returns before the flag is set, so a later call that passes an SDK can still
        // initialize.
        sdk ?: return
        if (initialized) return
        initialized = true

        // The steps run one after another, each awaited before the next starts; the last one
        // keeps the banner loop running and does not return.
        nativeLoader.initIfNeeded(sdk, maxNativeAdId)
        webLoader.initIfNeeded(format, amazonLeaderAdId, amazonNormalAdId)
        BannerStateCollector.collectState(this, sdk, format, maxWebAdId)
    }

    // Runs the native-vs-web loop, sending each chosen banner view to the scope
    internal suspend fun loadBanner(scope: ProducerScope<View>, format: MaxAdFormat, sdk: AppLovinSdk, placement: String?) =
        BannerLoader(this, format, sdk, placement).loadInScope(scope)

    // Shows the view when it is visible and an activity is in the foreground, else hides it
    internal suspend fun updateBanner(format: MaxAdFormat, isVisible: Boolean, activity: Activity?, view: View) =
        AdViewDisplayLambda(this, format)(isVisible, activity, view)

    fun hideBanner() {
        logger.debug("[AdBannerManager][hide]")
        isVisible.value = false
    }

    fun createContainer(): FrameLayout {
        return FrameLayout(context).also {
            // Any Throwable, such as an unparseable color string or a failure reading the config,
            // falls back to white.
            val bgColor = try {
                Color.parseColor(RemoteConfigManager.currentConfig.ads_settings.banner_bg_color)
            } catch (e: Throwable) {
                Color.WHITE
            }
            it.setBackgroundColor(bgColor)
            // Setting a listener makes the container clickable, so touches on its background stop
            // there and do not reach views beneath it.
            it.setOnClickListener {
                onContainerClick(it)
            }
        }
    }

    // Consumes clicks on the banner background.
    private fun onContainerClick(view: View) {

    }

    companion object {

        @JvmStatic
        fun renderBanner(manager: AdBannerManager, format: MaxAdFormat, view: View, activity: Activity?) {
            // With no activity, the container and its ad view are removed from the screen, but the
            // container is kept for the next render.
            if (activity == null) {
                manager.logger.debug("[AdBannerManager][render][hide]")
                manager.bannerContainer?.let { container ->
                    (container.parent as? ViewGroup)?.removeView(container)
                    container.removeAllViews()
                }
            } else {
                manager.logger.debug("[AdBannerManager][render][show]")
                val container = manager.bannerContainer
                    ?: manager.createContainer().also { manager.bannerContainer = it }

                (container.parent as? ViewGroup)?.removeView(container)
                container.removeAllViews()

                (view.parent as? ViewGroup)?.removeView(view)

                val height = format.size.height

                val system = ServiceLocator.systemInfo.value as SystemInfo
                // Converts the format's dp height to pixels with integer division, for example 480
                // dpi and a height of 50 give 480 * 50 / 160 = 150 px.
                val calculatedHeight = system.calculateScreen().dpi * height / DisplayMetrics.DENSITY_DEFAULT

                container.addView(
                    view,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        calculatedHeight,
                        Gravity.CENTER
                    )
                )

                // The container's height comes from getBackgroundBannerSize, not from
                // calculatedHeight, and the view is centered inside it; if no content root is
                // found, nothing is attached.
                activity.findViewById<ViewGroup>(android.R.id.content)?.let { root ->
                    root.addView(
                        container,
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            PlatformManager.getBackgroundBannerSize(),
                            Gravity.BOTTOM
                        )
                    )
                }
            }
        }
    }
}
