/*
 * Shows a full-screen ad and drives its views. onCreate reads the session held by
 * HttpClientHolder, finds the views of one layout, builds an AdPresenter around a ContentBinder,
 * and starts with the video if there is one, else with the playable. The update methods are not
 * called here; each stores the last state it applied, returns early when given an equal one, and
 * then animates or sets its views. The lifecycle callbacks pause and resume the presenter's
 * timers, the video or web player and a wake lock. Close taps move from video to playable to end
 * card before the ad closes.
 */
package pellevan.saypromo.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import kotlin.time.Duration.Companion.minutes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import okhttp3.HttpUrl

import pellevan.saypromo.HttpClientHolder
import pellevan.saypromo.R
import pellevan.saypromo.SayPromoAdShowError
import pellevan.shared.util.BackPressedCallback
import pellevan.shared.util.DefaultCoroutineScope
import pellevan.shared.util.asString
import pellevan.shared.util.clear
import pellevan.shared.util.destroy
import pellevan.shared.util.ignoreErrorCoroutineContext

/**
 * Every lifecycle override is final. Subclasses share onCreate, onPause, onResume, onDestroy and
 * back handling, and only the initialized flag decides whether that work runs.
 */
internal abstract class BaseAdActivity : Activity() {
    /**
     * Image loads are launched in this scope. It is destroyed in onDestroy, separately from the
     * presenter's own scope.
     */
    internal val scope: CoroutineScope = DefaultCoroutineScope()
    // The running image load of each view
    private val imageJobs = HashMap<ImageView, Job>()

    lateinit var backPressedCallback: BackPressedCallback
    lateinit var coroutineContexts: CoroutineContexts

    /**
     * Set only after a session is found in onCreate. When onCreate finishes early, the lateinit
     * fields below stay unset, so every lifecycle method checks this flag before touching them.
     */
    private var initialized = false
    internal lateinit var adViewModel: AdPresenter
    /**
     * True between onResume and onPause. updateContent reads it so that it starts video playback
     * or shows the web player only while the activity is in the foreground.
     */
    private var resumed = false
    /**
     * Created in onCreate, acquired with a timeout in each onResume and released in each onPause.
     */
    private lateinit var wakeLock: PowerManager.WakeLock

    // Non-specific views
    private lateinit var logoView: View
    private lateinit var progressView: View
    /**
     * Each of these nullable state fields holds the last value passed to its update method. A null
     * value means that part of the screen is hidden.
     */
    private var progressState: ProgressState? = null
    internal var imageLoader: ImageLoader? = null

    // Splash
    private lateinit var splashContainerView: View
    private lateinit var splashImageView: ImageView
    private lateinit var splashTitleView: TextView
    private lateinit var splashButtonView: TextView
    private var splashState: SplashState? = null

    // Close
    private lateinit var closeAreaView: View
    private lateinit var closeImageView: ImageView
    private var closeButtonState: CloseButton? = null

    // Store get button
    private lateinit var storeGetContainerView: View
    private lateinit var storeGetImageView: ImageView
    private lateinit var storeGetButtonView: TextView

    // Store native panel
    private lateinit var storeNativeContainerAnimationView: View
    private lateinit var storeNativeContainerClickView: View
    private lateinit var storeNativeImageView: ImageView
    private lateinit var storeNativeTitleView: TextView
    private lateinit var storeNativeButtonView: TextView
    private lateinit var storeNativeRatingView: TextView
    private lateinit var storeNativeStarView: View

    private var storeState: StoreState? = null
    private var timerView: TextView? = null
    private var timerState: TimerState? = null

    // Content
    internal lateinit var videoPlayerView: BaseVideoTextureView
    private var contentState: ContentState? = null
    internal lateinit var webPlayerView: WebPlayerView

    private var bannerState: BannerState? = null

    final override fun onCreate(savedInstanceState: Bundle?) {
        val decorView = getWindow().getDecorView()
        // Immersive full-screen flags are set before super.onCreate and again in onResume. Sticky
        // immersive mode can lose them while the activity is in the background.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

        super.onCreate(savedInstanceState)

        val component = HttpClientHolder.get(this)
        val config = component.adHolder.value.session
        // With no session there is nothing to show. The activity finishes without setting
        // initialized, so onPause, onResume and onDestroy skip their work.
        if (config == null) {
            finish()
            return
        }

        initialized = true
        // The lambda is empty, so backPressedCallback.onBackPressed in onBackPressed goes through
        // this callback instead of the default Activity back behaviour.
        backPressedCallback = BackPressedCallback(this) {}
        imageLoader = component.imageLoader.value
        coroutineContexts = component.coroutineContexts

        setContentView(R.layout.sp_ad)

        closeAreaView = findViewById(R.id.sp_close_area)
        closeImageView = findViewById(R.id.sp_close)
        logoView = findViewById(R.id.sp_logo)
        progressView = findViewById(R.id.sp_progress)
        splashButtonView = findViewById(R.id.sp_splash_button)
        splashContainerView = findViewById(R.id.sp_splash_container)
        splashImageView = findViewById(R.id.sp_splash_image)
        splashTitleView = findViewById(R.id.sp_splash_title)
        storeGetButtonView = findViewById(R.id.sp_store_get_button)
        storeGetContainerView = findViewById(R.id.sp_store_get_container)
        storeGetImageView = findViewById(R.id.sp_store_get_image)
        storeNativeButtonView = findViewById(R.id.sp_store_native_button)
        storeNativeContainerAnimationView = findViewById(R.id.sp_store_native_animation_container)
        storeNativeContainerClickView = findViewById(R.id.sp_store_native_click_container)
        storeNativeImageView = findViewById(R.id.sp_store_native_image)
        storeNativeRatingView = findViewById(R.id.sp_store_native_rating)
        storeNativeStarView = findViewById(R.id.sp_store_native_star)
        storeNativeTitleView = findViewById(R.id.sp_store_native_title)
        timerView = findViewById(R.id.sp_timer)
        videoPlayerView = findViewById(R.id.sp_video_player)
        webPlayerView = findViewById(R.id.sp_web_player)

        // Every close tap is routed through onCloseClick, which reads the presenter's current
        // state.
        closeAreaView.setOnClickListener { v -> onCloseClick(v) }
        // The same binder is given to the presenter and bound below, so both refer to the same
        // content URLs.
        val binder = ContentBinder(this)

        adViewModel = AdPresenter(
            config,
            coroutineContexts,
            binder,
            component.currentDuration,
        )

        val videoContent = adViewModel.videoContent
        val playableContent = adViewModel.playableContent
        // The video is shown first when it exists. Examples: video and playable both present bind
        // both URLs and start with the video, and the playable is reached later from onCloseClick.
        // Only a playable binds (null, url) and starts with it. Neither present binds nothing and
        // shows nothing.
        if (videoContent != null && playableContent != null) {
            binder.bind(videoContent.url, playableContent.url)
            adViewModel.showVideo(videoContent)
        } else if (videoContent != null) {
            binder.bind(videoContent.url, null)
            adViewModel.showVideo(videoContent)
        } else if (playableContent != null) {
            binder.bind(null, playableContent.url)
            adViewModel.showPlayable(playableContent)
        }

        logoView.setOnClickListener { v -> openPrivacyPolicy(v) }

        val powerManager = getApplicationContext().getSystemService(Context.POWER_SERVICE) as PowerManager
        // FULL_WAKE_LOCK keeps the screen on at full brightness while held.
        wakeLock = powerManager.newWakeLock(
            PowerManager.FULL_WAKE_LOCK,
            "SayPromo:WakeLock",
        )
    }

    final override fun onDestroy() {
        if (initialized) {
            // The presenter's scope is destroyed before the tracker is settled. The tracker is
            // locked while its state is read and acted on.
            adViewModel.scope.destroy()
            val tracker = adViewModel.tracker
            synchronized(tracker) {
                // An ad still showing is finished with a Finished error. A completed show is left
                // unchanged. Any other state is closed with the reason "onDestroyed".
                when (val state = tracker.state) {
                    is CompletedShow -> {}
                    is ActiveShow -> tracker.finish(state.ad, state.placement, state.listener, SayPromoAdShowError.Finished())
                    else -> tracker.close(state, "onDestroyed")
                }
            }

            scope.destroy()
            // Pending view animations are cancelled. ViewPropertyAnimator does not run
            // withEndAction actions for cancelled animations.
            progressView.animate().cancel()
            storeGetContainerView.animate().cancel()
            storeNativeContainerAnimationView.animate().cancel()

            // The listener and the player field are cleared before the player is stopped. The
            // player then has its listener removed, is detached from the texture view and is
            // released, in that order.
            videoPlayerView.listener = null
            val videoPlayer = videoPlayerView.player
            if (videoPlayer != null) {
                videoPlayerView.player = null
                if (videoPlayer.isPlaying) {
                    videoPlayer.stop()
                }
                videoPlayer.removeListener(videoPlayerView.playerListener)
                videoPlayer.setVideoTextureView(null)
                videoPlayer.release()
            }

            // The web player is stopped and then destroyed. Its listener is cleared first.
            webPlayerView.listener = null
            webPlayerView.stopLoading()
            webPlayerView.destroy()
        }

        super.onDestroy()
    }

    final override fun onPause() {
        if (initialized) {
            resumed = false

            // The presenter scope is only cleared, not destroyed, so it can launch work again
            // after onResume. The visibility and close timers get update calls, while the pause
            // and hold timers are paused until onResume.
            adViewModel.scope.clear()
            adViewModel.visibilityTimer.update()
            adViewModel.pauseTimer.pause()
            adViewModel.closeTimer.update()
            adViewModel.holdTimer.pause()
            val content = contentState
            // Only the content currently on screen is paused. Video is paused if it is playing.
            // Web content is marked invisible, and the change is applied to the page only once the
            // web player reports ready.
            if (content is VideoSize) {
                val videoPlayer = videoPlayerView.player
                if (videoPlayer != null && videoPlayer.isPlaying) {
                    videoPlayer.pause()
                }
            } else {
                if (content is WebContent) {
                    webPlayerView.visible = false
                    if (webPlayerView.ready) {
                        webPlayerView.applyVisibility()
                    }
                }
            }

            wakeLock.release()
        }

        super.onPause()
    }

    final override fun onResume() {
        val decorView = getWindow().getDecorView()
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        super.onResume()

        if (initialized) {
            resumed = true

            // These timer calls mirror onPause: update for the visibility and close timers, and
            // resume for the pause and hold timers.
            adViewModel.visibilityTimer.update()
            adViewModel.pauseTimer.resume()
            adViewModel.closeTimer.update()
            adViewModel.holdTimer.resume()
            val state = adViewModel.state
            // Each state is shown again. The first argument is whether a later step exists: a
            // video state passes whether a playable exists, a playable state passes whether an end
            // card (adContent) exists, and the end card passes false. These match the steps
            // onCloseClick moves to.
            if (state is EndCardState) {
                adViewModel.show(
                    false,
                    state.endCard.settings,
                    state.endCard.displaySettings,
                    state.storeInfo,
                )
            } else if (state is VideoState) {
                adViewModel.show(
                    adViewModel.playableContent != null,
                    state.video.settings,
                    state.video.displaySettings,
                    state.video.storeInfo,
                )
            } else if (state is PlayableState) {
                adViewModel.show(
                    adViewModel.adContent != null,
                    state.playable.settings,
                    state.playable.displaySettings,
                    state.playable.storeInfo,
                )
            }

            val content = contentState
            // Video restarts only if it is not already playing. The listener is then sent the
            // duration and position right away, so the progress display can pick up from the
            // current position.
            if (content is VideoSize) {
                val videoPlayer = videoPlayerView.player
                if (videoPlayer != null && !videoPlayer.isPlaying) {
                    videoPlayer.play()
                    val listener = videoPlayerView.listener
                    if (listener != null) {
                        listener.onProgress(
                            videoPlayer.getDuration(),
                            videoPlayer.getCurrentPosition(),
                        )
                    }
                }
            } else {
                if (content is WebContent) {
                    webPlayerView.visible = true
                    if (webPlayerView.ready) {
                        webPlayerView.applyVisibility()
                    }
                }
            }

            // The timeout is 5 minutes, which is 300000 ms. The lock is released automatically
            // after that if onPause has not released it first.
            wakeLock.acquire(5.minutes.inWholeMilliseconds)
        }
    }

    final override fun onBackPressed() {
        backPressedCallback.onBackPressed()
    }

    /**
     * The view's tag holds the URL it last requested. Example: calling twice with the same URL
     * starts one load. Switching a view from URL A to URL B cancels A's job before B starts.
     * Passing null cancels the running job and clears the tag, but leaves the current image in
     * place.
     */
    fun loadImage(view: ImageView, url: HttpUrl?) {
        if (view.getTag() != url) {
            view.setTag(url)
            // Only this view's earlier load is cancelled; loads for other views go on.
            imageJobs.remove(view)?.cancel()
            if (url != null) {
                // The load runs on the IO context with ignoreErrorCoroutineContext added, and the
                // job is kept per view so a later call can cancel it.
                imageJobs[view] = scope.launch(coroutineContexts.ioContext + ignoreErrorCoroutineContext) {
                    ImageLoadTask(this@BaseAdActivity, url, view).load()
                }
            }
        }
    }

    /**
     * Returns false on any Throwable from startActivity or Uri.parse, for example
     * ActivityNotFoundException when no app can open the URI. Returns true once the intent is
     * started.
     */
    fun openUrl(url: String): Boolean {
        return try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            true
        } catch (e: Throwable) {
            false
        }
    }

    private fun onCloseClick(v: View) {
        // Each state tracks its own close event and opens the store at point (0, 0) when its close
        // action is OpenStoreCloseAction. It then either moves to the next step and returns, or
        // falls through to close.
        val state = adViewModel.state
        if (state is EndCardState) {
            val tracker = adViewModel.tracker
            tracker.track("final_end_card_close", null)
            if (state.endCard.settings.closeAction is OpenStoreCloseAction) {
                adViewModel.openStore(0.0f, 0.0f, "final_end_card_close")
            }

        } else if (state is VideoState) {
            val tracker = adViewModel.tracker
            tracker.track("video_close", null)
            if (state.video.settings.closeAction is OpenStoreCloseAction) {
                adViewModel.openStore(0.0f, 0.0f, "video_close")
            }

            // When a playable exists, closing the video switches to the playable instead of
            // closing the ad.
            val playable = adViewModel.playableContent
            if (playable != null) {
                adViewModel.showPlayable(playable)
                return

            }
        } else if (state is PlayableState) {
            val tracker = adViewModel.tracker
            tracker.track("playable_close", null)
            if (state.playable.settings.closeAction is OpenStoreCloseAction) {
                adViewModel.openStore(0.0f, 0.0f, "playable_close")
            }

            // When an end card exists, closing the playable builds an EndCardState with the
            // playable's storeInfo. It resets the pause timer, updates the other three timers,
            // tracks the end card as shown, shows the splash, and calls show with false because
            // the end card is the last step.
            val endCard = adViewModel.adContent
            if (endCard != null) {
                val storeInfo = state.playable.storeInfo
                adViewModel.state = EndCardState(endCard, storeInfo)
                adViewModel.visibilityTimer.update()
                adViewModel.pauseTimer.reset()
                adViewModel.closeTimer.update()
                adViewModel.holdTimer.update()
                tracker.track("final_end_card_shown", null)
                adViewModel.applyState(
                    splash = SplashState(endCard.buttonText, endCard.title),
                )
                adViewModel.show(
                    false,
                    endCard.settings,
                    endCard.displaySettings,
                    storeInfo,
                )
                return

            }
        } else {
            // In any other state, including a null state, the tap does nothing and the ad is not
            // closed.
            return
        }

        // Reached from the end card, from a video with no playable, or from a playable with no end
        // card.
        adViewModel.close()
    }

    /**
     * Set as the splash container's click listener by updateSplash. It acts only while the end
     * card is showing.
     */
    private fun onEndCardTap(v: View) {
        val state = adViewModel.state
        if (state is EndCardState) {
            val tracker = adViewModel.tracker
            tracker.track("final_end_card_tap", null)
            adViewModel.openStore(0.0f, 0.0f, "final_end_card")
        }
    }

    private fun onGetButtonClick(v: View) {
        adViewModel.onClick("get_button_tap", "get_button")
    }

    private fun onStorePanelClick(v: View) {
        adViewModel.onClick("store_panel_tap", "store_panel")
    }

    private fun openPrivacyPolicy(v: View) {
        // Without a privacy policy URL the tap is ignored and nothing is tracked.
        val url = adViewModel.privacyPolicyUrl ?: return
        val tracker = adViewModel.tracker
        tracker.track("privacy_policy_tap", null)
        // The URL is not opened here. It is passed to the presenter's host as an OpenUrlCommand.
        val command = OpenUrlCommand(url.asString)
        adViewModel.host.handle(command)
    }

    fun updateProgress(
        progress: ProgressState?,
    ) {
        // Equal states return here, so a running animation is not restarted when the same progress
        // is applied again.
        if (progressState == progress) {
            // Nothing to do
            return

        } else {
            progressState = progress
        }

        if (progress == null) {
            progressView.setVisibility(View.GONE)
            progressView.animate().cancel()
            return
        }

        progressView.setVisibility(View.VISIBLE)
        val elapsed = progress.elapsed
        val total = progress.total
        // Only the remaining time is animated, linearly. The bar starts at the share already
        // passed.
        val duration = total - elapsed
        progressView.animate()
            .setDuration(duration)
            .setInterpolator(LinearInterpolator())
            .setUpdateListener { animation ->
                // Share of the total time passed, the bar is shifted left by the rest
                val fraction = (animation.getAnimatedFraction() * duration + elapsed) / total
                progressView.translationX = (fraction - 1) * progressView.getWidth()
            }
            .start()
    }

    fun updateSplash(
        splash: SplashState?,
    ) {
        if (splashState == splash) {
            // Nothing to do
            return

        } else {
            splashState = splash
        }

        // The fade-out hides the container and removes its click listener only when the 150 ms
        // fade ends, so it can still be tapped while fading.
        if (splash == null) {
            splashContainerView.fadeView(0.0f, endAction = {
                splashContainerView.setVisibility(View.GONE)
                splashContainerView.setOnClickListener(null)
            })
            return

        } else {
            splashButtonView.setText(splash.buttonText)
            splashTitleView.setText(splash.title)
            // When the fade-in starts, the container becomes visible and clickable, calling
            // onEndCardTap. The texts are set before the fade begins.
            splashContainerView.fadeView(1.0f, startAction = {
                splashContainerView.setVisibility(View.VISIBLE)
                splashContainerView.setOnClickListener { v -> onEndCardTap(v) }
            })
        }
    }

    fun updateCloseButton(
        closeButton: CloseButton?,
    ) {
        if (closeButtonState == closeButton) {
            return

        }

        closeButtonState = closeButton
        // A null close button hides both the touch area and the icon. The area's click listener
        // stays set from onCreate.
        if (closeButton == null) {
            closeAreaView.setVisibility(View.GONE)
            closeImageView.setVisibility(View.GONE)
            return

        }

        closeAreaView.setVisibility(View.VISIBLE)
        val size = closeButton.size
        // Only the touch area is resized. The icon keeps its layout size and gets the same gravity
        // as the area.
        closeAreaView.setDimension(size)

        closeImageView.setVisibility(View.VISIBLE)
        val position = closeButton.position
        // For any other position type, the gravity set by an earlier call stays as it is.
        if (position is LeftCloseButtonPosition) {
            closeAreaView.setGravity(Gravity.TOP or Gravity.START)
            closeImageView.setGravity(Gravity.TOP or Gravity.START)
        } else if (position is RightCloseButtonPosition) {
            closeAreaView.setGravity(Gravity.TOP or Gravity.END)
            closeImageView.setGravity(Gravity.TOP or Gravity.END)
        }

        val icon = closeButton.icon
        // For any other icon type, the image set by an earlier call stays as it is.
        if (icon is CrossCloseButtonIcon) {
            closeImageView.setImageResource(R.drawable.sp_close_cross)
        } else if (icon is ArrowCloseButtonIcon) {
            closeImageView.setImageResource(R.drawable.sp_close_arrow)
        }
    }

    fun updateStore(
        store: StoreState?,
    ) {
        if (storeState == store) {
            // Nothing to do
            return

        } else {
            storeState = store
        }

        // At most one store panel is shown at a time. Each branch slides one panel in and the
        // other out.
        if (store is GetButtonStoreState) {
            storeGetContainerView.slideHorizontally(true)
            storeNativeContainerAnimationView.slideVertically(false)
            storeGetButtonView.setText(store.buttonText)
            storeGetContainerView.setOnClickListener { v -> onGetButtonClick(v) }

        } else if (store is NativeStoreState) {
            storeGetContainerView.slideHorizontally(false)
            storeNativeContainerAnimationView.slideVertically(true)
            storeGetContainerView.setOnClickListener(null)

            storeNativeButtonView.setText(store.buttonText)
            storeNativeContainerClickView.setOnClickListener { v -> onStorePanelClick(v) }
            storeNativeTitleView.setText(store.title)

            val rating = store.rating
            // A null rating hides both the rating text and its star. A non-null rating shows both.
            if (rating == null) {
                storeNativeRatingView.setVisibility(View.GONE)
                storeNativeStarView.setVisibility(View.GONE)
            } else {
                storeNativeRatingView.setText(rating)
                storeNativeRatingView.setVisibility(View.VISIBLE)
                storeNativeStarView.setVisibility(View.VISIBLE)
            }

            return

        } else {
            storeGetContainerView.slideHorizontally(false)
            storeNativeContainerAnimationView.slideVertically(false)
            storeGetContainerView.setOnClickListener(null)
        }

        storeNativeContainerClickView.setOnClickListener(null)
    }

    fun updateContent(
        content: ContentState?,
    ) {
        if (contentState == content) {
            return

        }

        contentState = content
        // For video, the web player gets a WebEventListener and is hidden before the video view is
        // sized from the content width and height and shown.
        if (content is VideoSize) {
            val webListener = WebEventListener(this)
            webPlayerView.listener = webListener
            webPlayerView.visible = false
            if (webPlayerView.ready) {
                webPlayerView.applyVisibility()
            }

            videoPlayerView.videoWidth = content.width
            videoPlayerView.videoHeight = content.height
            videoPlayerView.requestLayout()
            videoPlayerView.setVisibility(View.VISIBLE)
            webPlayerView.setVisibility(View.GONE)

            val videoListener = VideoEventListener(this)
            videoPlayerView.listener = videoListener
            // Playback starts only while resumed. Otherwise onResume starts it later. The same
            // immediate progress report as in onResume follows.
            if (resumed) {
                val videoPlayer = videoPlayerView.player
                if (videoPlayer != null && !videoPlayer.isPlaying) {
                    videoPlayer.play()
                    val listener = videoPlayerView.listener
                    if (listener != null) {
                        listener.onProgress(
                            videoPlayer.getDuration(),
                            videoPlayer.getCurrentPosition(),
                        )
                    }
                }
            }

        } else if (content is WebContent) {
            // For web content, the video view gets a VideoHideListener, the player is paused if it
            // is playing, and the view is hidden. The web player is then shown and gets a
            // WebHideListener.
            val videoListener = VideoHideListener(this)
            videoPlayerView.listener = videoListener

            val videoPlayer = videoPlayerView.player
            if (videoPlayer != null && videoPlayer.isPlaying) {
                videoPlayer.pause()
            }

            videoPlayerView.setVisibility(View.GONE)
            webPlayerView.setVisibility(View.VISIBLE)

            val webListener = WebHideListener(this)
            webPlayerView.listener = webListener
            // The web player is marked visible only while resumed, because onResume sets the same
            // flag. The flag is applied now only if the page is ready.
            if (resumed) {
                webPlayerView.visible = true
                if (webPlayerView.ready) {
                    webPlayerView.applyVisibility()
                }
            }
        }
    }

    /**
     * Fades to the given alpha over 150 ms. startAction runs before the fade begins and endAction
     * runs after it ends.
     */
    private fun View.fadeView(
        alpha: Float,
        startAction: () -> Unit = {},
        endAction: () -> Unit = {},
    ) {
        val animator = animate().alpha(alpha)
        animator.setInterpolator(AccelerateDecelerateInterpolator())
        animator.setDuration(150L).withEndAction(endAction).withStartAction(startAction).start()
    }

    companion object {
        // Slides in from the right edge or out to it
        private fun View.slideHorizontally(show: Boolean) {
            val animator = animate()
            animator.setInterpolator(AccelerateDecelerateInterpolator())
            animator.setDuration(150L)
                .setUpdateListener { animation ->
                    val width = getWidth().toFloat()
                    translationX = if (show) {
                        (1 - animation.getAnimatedFraction()) * width
                    } else {
                        animation.getAnimatedFraction() * width
                    }
                }
                .withEndAction {
                    if (!show) {
                        setVisibility(View.INVISIBLE)
                    }
                }
                .withStartAction {
                    if (show) {
                        setVisibility(View.VISIBLE)
                    }
                }
                .start()
        }

        // Slides in from the bottom edge or out to it
        private fun View.slideVertically(show: Boolean) {
            val animator = animate()
            animator.setInterpolator(AccelerateDecelerateInterpolator())
            animator.setDuration(150L)
                .setUpdateListener { animation ->
                    val height = getHeight().toFloat()
                    translationY = if (show) {
                        (1 - animation.getAnimatedFraction()) * height
                    } else {
                        animation.getAnimatedFraction() * height
                    }
                }
                .withEndAction {
                    if (!show) {
                        setVisibility(View.INVISIBLE)
                    }
                }
                .withStartAction {
                    if (show) {
                        setVisibility(View.VISIBLE)
                    }
                }
                .start()
        }

        // Square size in dp, at least 52dp, converted to pixels
        private fun View.setDimension(size: Int) {
            val layoutParams = getLayoutParams()
            // densityDpi / 160 turns dp into pixels, using integer division. Example: size 40 at
            // 480 dpi is raised to 52 and gives 52 × 480 / 160 = 156 px. Size 60 at 320 dpi gives
            // 120 px.
            val pixels = maxOf(52, size) * getResources().getDisplayMetrics().densityDpi / 160
            layoutParams.height = pixels
            layoutParams.width = pixels
            requestLayout()
        }

        private fun View.setGravity(gravity: Int) {
            // The view's parent must be a FrameLayout, or this cast throws a ClassCastException.
            // No layout is requested when the gravity is already set.
            val params = getLayoutParams() as FrameLayout.LayoutParams
            if (gravity == params.gravity) {
                return
            }
            params.gravity = gravity
            requestLayout()
        }
    }
}
