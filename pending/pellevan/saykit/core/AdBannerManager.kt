package pellevan.saykit.core

import android.app.Activity
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.mediation.MaxAdFormat
import com.applovin.sdk.AppLovinSdk
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import pellevan.shared.platform.SystemInfo

class AdBannerManager(
    private val deps: AppDependencies
) : AdBannerDependencies by deps {

    private var initialized = false

    val events = MutableSharedFlow<Any>()

    private var bannerContainer: FrameLayout? = null
    val isVisible = MutableStateFlow(false)

    suspend fun initIfNeeded(
        format: MaxAdFormat,
        sdk: AppLovinSdk?,
        amazonLeaderAdId: String?,
        amazonNormalAdId: String?,
        maxNativeAdId: String?,
        maxWebAdId: String?,
    ) {
        logger.d("[AdBannerManager][initIfNeeded] " +
            "amazonLeaderAdId=$amazonLeaderAdId, " +
            "amazonNormalAdId=$amazonNormalAdId, " +
            "maxNativeAdId=$maxNativeAdId, " +
            "maxWebAdId=$maxWebAdId"
        )

        // Without an SDK nothing is set up and the flag stays false, so a later call that does
        // pass one can still initialize.
        sdk ?: return
        if (initialized) return
        // The flag is set before the loaders run, so a second call made while they are still
        // loading returns early instead of starting them again.
        initialized = true

        // The steps run one after another, each awaited before the next starts.
        CoroutineRunner.execute {
            nativeLoader.init(sdk, maxNativeAdId)
        }
        CoroutineRunner.execute {
            nativeLoader.load(format, amazonLeaderAdId, amazonNormalAdId)
        }
        CoroutineRunner.execute {
            webLoader.load(format, sdk, maxWebAdId)
        }
    }

    fun createContainer(): FrameLayout {
        return FrameLayout(context).also {
            // An unparseable or missing remote color never breaks the container; it falls back to
            // white.
            val bgColor = try {
                Color.parseColor(remoteConfigProvider.config.ads_settings.banner_bg_color)
            } catch (e: Throwable) {
                Color.WHITE
            }
            it.setBackgroundColor(bgColor)
            // A click listener makes the container take taps on the empty space around the banner,
            // so they never reach views below it.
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
            // A null activity means hide: the container is detached and emptied but kept for reuse
            // on the next show.
            if (activity == null) {
                manager.logger.d("[AdBannerManager][render][hide]")
                manager.bannerContainer?.let { container ->
                    (container.parent as? ViewGroup)?.removeView(container)
                    container.removeAllViews()
                }
            } else {
                manager.logger.d("[AdBannerManager][render][show]")
                val container = manager.bannerContainer
                    ?: manager.createContainer().also { manager.bannerContainer = it }

                (container.parent as? ViewGroup)?.removeView(container)
                container.removeAllViews()

                (view.parent as? ViewGroup)?.removeView(view)

                val height = format.size.height

                val system = ServiceLocator.systemInfo.value as SystemInfo
                // Converts the format height from dp to pixels: a 50 dp banner at 480 dpi gives
                // 480 * 50 / 160 = 150 px.
                val calculatedHeight = system.calculateScreen().dpi * height / DisplayMetrics.DENSITY_DEFAULT

                container.addView(
                    view,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        calculatedHeight,
                        Gravity.CENTER
                    )
                )

                // If the activity has no content root, the container stays detached and nothing is
                // shown.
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
