package pellevan.saypromo.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import pellevan.saypromo.SayPromoAdShowCallback
import pellevan.saypromo.SayPromoAdShowError
import pellevan.saypromo.SayPromoThrowable
import pellevan.shared.platform.CurrentDuration
import pellevan.shared.util.DefaultCoroutineScope
import pellevan.shared.util.clear
import pellevan.shared.util.ignoreErrorCoroutineContext

/** How a part of the ad closes: just closes, or opens the store page first. */
internal sealed interface CloseAction

internal object CloseOnlyAction : CloseAction

internal object OpenStoreCloseAction : CloseAction

internal class ContentSettings(val closeAction: CloseAction)

/** The close button and its timer: shown after closeAfter seconds, at its side, of its size. */
internal class DisplaySettings(val closeAfter: Int, val closeButtonSize: Int, val closePosition: String)

internal sealed interface TapAction

internal object StoreTarget : TapAction

internal object PlayableTarget : TapAction

internal sealed interface FinishAction

internal object CloseOnFinish : FinishAction

internal object StoreOnFinish : FinishAction

/** The video's rules: taps count after clickDelay (a Duration's raw value, as the timers give). */
internal class VideoConfig(val clickDelay: Long, val tapAction: TapAction, val finishAction: FinishAction, val progressEnabled: Boolean)

internal class VideoContent(
    val url: FileHolder,
    val width: Int,
    val height: Int,
    val settings: ContentSettings,
    val displaySettings: DisplaySettings,
    val storeInfo: StoreBanner?,
    val config: VideoConfig,
)

internal class PlayableContent(val url: FileHolder, val settings: ContentSettings, val displaySettings: DisplaySettings, val storeInfo: StoreBanner?)

/** The final end card over the last frame: the splash with its button. */
internal class EndCardContent(val buttonText: String, val title: String, val settings: ContentSettings, val displaySettings: DisplaySettings)

internal sealed interface PresenterState

internal class VideoState(val video: VideoContent) : PresenterState {
    val config: VideoConfig get() = video.config
}

internal class PlayableState(val playable: PlayableContent) : PresenterState

internal class EndCardState(val endCard: EndCardContent, val storeInfo: StoreBanner?) : PresenterState

/** The show as the ad's callback sees it: active until it is closed or fails. */
internal sealed interface ShowState

internal class ActiveShow(val ad: AdScreen, val placement: String, val listener: SayPromoAdShowCallback) : ShowState

internal object CompletedShow : ShowState

internal class OpenUrlCommand(val url: String)

/**
 * The model behind the ad activity: which part of the ad shows (video, playable, end card), the
 * close button and store banner of that part, its timers, and the reports to the ad screen.
 */
internal class AdPresenter(
    private val screen: AdScreen,
    private val coroutineContexts: CoroutineContexts,
    private val binder: ContentBinder,
    currentDuration: CurrentDuration,
) {
    val scope: CoroutineScope = DefaultCoroutineScope()
    /**
     * Throws ClassCastException unless the screen is already Displayed, so build the presenter
     * only after display.
     */
    private val displayed = screen.state as AdScreenState.Displayed
    private val promo = displayed.info.promo

    /**
     * Stays null until the first part shows. showPlayable uses that null to report onDisplayed
     * only when the playable comes first.
     */
    var state: PresenterState? = null

    // Time since the last accepted tap, the time shown, the time since the last event, the hold time.
    val visibilityTimer = Stopwatch(currentDuration)
    val pauseTimer = Stopwatch(currentDuration)
    val closeTimer = Stopwatch(currentDuration)
    val holdTimer = Stopwatch(currentDuration)

    val tracker = ShowTracker(screen, displayed.request.placement, displayed.callback)
    val host = binder.handler

    /**
     * A promo with a video must have a video file, or the !! throws here. clickableAfter counts in
     * defaultTimeout units: 3 gives three times that raw value. For clickBehaviour and
     * endedBehaviour, only 1 picks the playable or the store; any other value picks the store or
     * closing.
     */
    val videoContent: VideoContent? = promo.video()?.let { video ->
        VideoContent(
            FileHolder(displayed.info.videoFile!!),
            video.width,
            video.height,
            ContentSettings(closeAction(video.closeBehaviour)),
            DisplaySettings(video.skipAfter, video.closeButtonSize, video.closePosition),
            video.storeBanner,
            VideoConfig(
                DefaultDurations.defaultTimeout * video.clickableAfter,
                if (video.clickBehaviour == 1) PlayableTarget else StoreTarget,
                if (video.endedBehaviour == 1) StoreOnFinish else CloseOnFinish,
                video.showProgressBar,
            ),
        )
    }

    /**
     * Same rule for the playable: an end card without a playable file throws here.
     */
    val playableContent: PlayableContent? = promo.endCard()?.let { endCard ->
        PlayableContent(
            FileHolder(displayed.info.playableFile!!),
            ContentSettings(closeAction(endCard.closeBehaviour)),
            DisplaySettings(endCard.skipAfter, endCard.closeButtonSize, endCard.closePosition),
            endCard.storeBanner,
        )
    }

    /**
     * Null unless the promo has a button splash.
     */
    val adContent: EndCardContent? = promo.buttonSplash?.let {
        EndCardContent(it.buttonText, it.title, ContentSettings(closeAction(it.closeBehaviour)), DisplaySettings(it.skipAfter, it.closeButtonSize, it.closePosition))
    }

    /** The privacy policy page of the logo. */
    val privacyPolicyUrl: HttpUrl? = promo.privacyPolicy?.toHttpUrlOrNull()

    /** Where a tap goes when the video has no playable after it: the catalogue, when the ad has one. */
    val fallbackAd: ParamsMarker? = promo.catalogParams?.takeIf { promo.hasCatalog }?.let { PlacementParams(it) }

    /**
     * At most one close-button reveal is pending, because show cancels the previous one before
     * starting another.
     */
    private var closeJob: Job? = null

    /**
     * Reports onDisplayed on every call, unlike showPlayable. The close button gets an arrow when
     * a playable follows.
     */
    fun showVideo(video: VideoContent) {
        state = VideoState(video)
        screen.onDisplayed()
        resetTimers()
        binder.activity.updateContent(VideoSize(video.height, video.width))
        show(playableContent != null, video.settings, video.displaySettings, video.storeInfo)
    }

    /**
     * When the playable follows a video, onDisplayed is not repeated. The progress bar is cleared
     * because a playable has none.
     */
    fun showPlayable(playable: PlayableContent) {
        val first = state == null
        state = PlayableState(playable)
        if (first) {
            screen.onDisplayed()
        }
        resetTimers()
        applyState(updatedProgress = null)
        binder.activity.updateContent(WebContent)
        show(adContent != null, playable.settings, playable.displaySettings, playable.storeInfo)
    }

    /** Shows the part's store banner now and its close button after the part's skip time. */
    fun show(hasNext: Boolean, settings: ContentSettings, displaySettings: DisplaySettings, storeInfo: StoreBanner?) {
        binder.activity.updateStore(storeInfo.toStoreState())
        // Cancel and hide first, so the previous part's close button never appears during this
        // part's skip time.
        closeJob?.cancel()
        binder.activity.updateCloseButton(null)
        // Any position other than exactly "left" goes right. The arrow icon means another part
        // follows; the cross means this part is the last.
        val button = CloseButton(
            displaySettings.closeButtonSize,
            if (displaySettings.closePosition == "left") LeftCloseButtonPosition else RightCloseButtonPosition,
            if (hasNext) ArrowCloseButtonIcon else CrossCloseButtonIcon,
        )
        closeJob = scope.launch(coroutineContexts.mainContext + ignoreErrorCoroutineContext) {
            // closeAfter is in seconds, so 5 waits 5000 ms. Zero or a negative value shows the
            // button at once.
            delay(displaySettings.closeAfter * 1000L)
            binder.activity.updateCloseButton(button)
        }
    }

    /** Updates the views that these arguments name; the others keep their state. */
    fun applyState(splash: SplashState? = null, updatedProgress: Progress? = null) {
        if (splash != null) {
            binder.activity.updateSplash(splash)
        }
        // Progress is always set and is hidden when none is given, while the splash changes only
        // when one is passed.
        binder.activity.updateProgress(updatedProgress?.let { ProgressState(it.currentTime, it.allTime) })
    }

    /**
     * Reports the click first. Opens the store activity when the ad has a store file, or else
     * hands the screen's params to the handler. With neither, nothing opens.
     */
    fun openStore(x: Float, y: Float, origin: String) {
        tracker.onClick(x, y, origin)
        val storeFile = displayed.info.storeFile
        if (storeFile != null) {
            binder.activity.startActivity(StoreActivityLauncher.createIntent(binder.activity, storeFile))
        } else {
            screen.params?.let { host.handleEvent(it) }
        }
    }

    /**
     * Clicks raised from code have no position, so they are reported at 0,0.
     */
    fun onClick(event: String, origin: String) {
        tracker.track(event, null)
        openStore(0.0f, 0.0f, origin)
    }

    /**
     * A null message becomes an empty string.
     */
    fun onVideoError(error: SayPromoThrowable.Video) = fail(SayPromoAdShowError.Video(error.message ?: ""))

    fun onWebError(error: SayPromoThrowable.Web) = fail(SayPromoAdShowError.Web(error.message ?: ""))

    /** The ad was closed by the player: the callback hears onHidden and the activity ends. */
    fun close() {
        // Locked on the tracker, as in fail, so a close racing a failure ends the show once;
        // whichever runs second sees CompletedShow.
        synchronized(tracker) {
            tracker.close(tracker.state, "closed")
        }
        // The activity finishes even when the show had already ended.
        binder.activity.finish()
    }

    private fun fail(error: SayPromoAdShowError) {
        synchronized(tracker) {
            val show = tracker.state
            if (show is ActiveShow) {
                tracker.finish(show.ad, show.placement, show.listener, error)
            }
        }
        binder.activity.finish()
    }

    /**
     * Every part restarts all four timers from zero.
     */
    private fun resetTimers() {
        scope.clear()
        visibilityTimer.reset()
        pauseTimer.reset()
        closeTimer.reset()
        holdTimer.reset()
    }

    /**
     * Only 1 opens the store on close; 0 or any unknown code just closes.
     */
    private fun closeAction(behaviour: Int): CloseAction = if (behaviour == 1) OpenStoreCloseAction else CloseOnlyAction

    /**
     * Video-only and video-with-HTML creatives have a video; HTML-only gives null.
     */
    private fun ParsedPromo.video(): VideoCreative? = when (val c = creatives) {
        is VideoAndHtmlCreative -> c.videoCreative
        is VideoOnlyCreative -> c.videoCreative
        else -> null
    }

    /**
     * HTML-only and video-with-HTML creatives have an end card; video-only gives null.
     */
    private fun ParsedPromo.endCard(): EndCard? = when (val c = creatives) {
        is VideoAndHtmlCreative -> c.endCard
        is HtmlOnlyCreative -> c.endCard
        else -> null
    }

    /**
     * Any other banner type, or null, gives a null store state.
     */
    private fun StoreBanner?.toStoreState(): StoreState? = when (this) {
        is ButtonStoreBanner -> GetButtonStoreState(text)
        is NativeStoreBanner -> NativeStoreState(button, title, rating)
        else -> null
    }
}

/**
 * Reports the show to the ad screen: the player's events and clicks while it is active, then
 * its end, once.
 */
internal class ShowTracker(private val screen: AdScreen, placement: String, listener: SayPromoAdShowCallback) {
    /**
     * Starts active; finish and close move it to CompletedShow.
     */
    var state: ShowState = ActiveShow(screen, placement, listener)

    /**
     * track, trackEvent and onEvent all forward to screen.onEvent unchanged.
     */
    fun track(name: String, extra: String?) = screen.onEvent(name, extra)

    fun trackEvent(name: String, extra: String?) = screen.onEvent(name, extra)

    fun onEvent(name: String, data: String?) = screen.onEvent(name, data)

    fun onClick(x: Float, y: Float, origin: String) = screen.onClick(x, y, origin)

    /** Ends the show with an error. */
    fun finish(ad: AdScreen, placement: String, listener: SayPromoAdShowCallback, error: SayPromoAdShowError) {
        state = CompletedShow
        ad.onShowFailed(listener, error)
    }

    /** Ends an active show as closed by the player. */
    fun close(show: ShowState, reason: String) {
        // Only an active show closes, so a second close, or a close after finish, reports nothing.
        if (show is ActiveShow) {
            state = CompletedShow
            show.ad.onClosed(reason)
        }
    }
}

/** Binds the ad's files to the activity's players and routes its store links. */
internal class ContentBinder(val activity: BaseAdActivity) {
    /**
     * Built once per binder, so the presenter's host and bind share one handler.
     */
    val handler = AdEventHandler(activity)

    fun bind(videoUrl: FileHolder?, playableUrl: FileHolder?) = handler.bindPlayers(videoUrl, playableUrl)
}

/** A local file that the ad shows. */
internal typealias LocalFileContent = FileHolder

internal typealias AdScreenApi = AdScreen
