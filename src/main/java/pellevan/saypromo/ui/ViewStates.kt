package pellevan.saypromo.ui

/** What the ad activity shows; equal states are not applied twice. */
internal data class ProgressState(val elapsed: Long, val total: Long)

/**
 * Text of the splash button and its title.
 */
internal data class SplashState(val buttonText: String, val title: String)

/**
 * Sealed, so a when over the positions needs no else.
 */
internal sealed interface CloseButtonPosition

internal object LeftCloseButtonPosition : CloseButtonPosition

internal object RightCloseButtonPosition : CloseButtonPosition

/**
 * Sealed, so a when over the icons needs no else.
 */
internal sealed interface CloseButtonIcon

/** The last part's close. */
internal object CrossCloseButtonIcon : CloseButtonIcon

/** A close that goes on to the next part. */
internal object ArrowCloseButtonIcon : CloseButtonIcon

internal data class CloseButton(val size: Int, val position: CloseButtonPosition, val icon: CloseButtonIcon)

internal sealed interface StoreState

internal data class GetButtonStoreState(val buttonText: String) : StoreState

/**
 * rating is null when the banner has none.
 */
internal data class NativeStoreState(val buttonText: String, val title: String, val rating: String?) : StoreState

/**
 * Whole seconds left on the timer.
 */
internal data class TimerState(val secondsLeft: Int)

internal data class BannerState(val visible: Boolean)

/** What plays: a video of its size (VideoSize), or the web page (WebContent). */
interface CreativeType

internal typealias ContentState = CreativeType

/**
 * An object, since the web page needs no size.
 */
internal object WebContent : CreativeType

/** The listeners of the players: the full one for the part that shows, errors only for the other. */
internal typealias VideoEventListener = VideoPlayerTapListener

internal typealias VideoHideListener = VideoErrorListener

internal typealias WebHideListener = PlayableWebListener

internal typealias WebEventListener = WebErrorListener

internal typealias ExternalPageBackHandler = ScreenCloseAction
