/*
 * Drives one ad placement through the states Empty, Loading, Loaded, Displayed and Destroyed, and
 * reports each step to the server. onLoad starts the load and a timeout on the screen's own scope.
 * Their results come back through onLoadSuccess or onLoadError, which act only while the state is
 * still Loading. onShow moves a Loaded screen to Displayed, stores it as the session's ad and
 * starts the ad activity; the player then drives onDisplayed, onEvent, onClick and onClosed.
 * onDestroy, onClosed, onLoadError and onShowError each set Destroyed and call cleanUp.
 */
package pellevan.saypromo.ui

import android.app.Activity
import android.content.Intent
import android.view.Surface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import pellevan.saypromo.HttpClientHolder
import pellevan.saypromo.SayPromoAdLoadCallback
import pellevan.saypromo.SayPromoAdLoadError
import pellevan.saypromo.SayPromoAdLoadResult
import pellevan.saypromo.SayPromoAdShowResult
import pellevan.saypromo.ui.HttpUrlBuilders.addQueryParameterIfFound
import pellevan.saypromo.SayPromoAdShowCallback
import pellevan.saypromo.SayPromoAdShowError
import pellevan.saypromo.SayPromoThrowable
import pellevan.saypromo.activity.SayPromoAdActivityLandscape
import pellevan.saypromo.activity.SayPromoAdActivityLandscapeReverse
import pellevan.saypromo.activity.SayPromoAdActivityPortrait
import pellevan.saypromo.activity.SayPromoAdActivityPortraitReverse
import pellevan.shared.common.AppInfo
import pellevan.shared.common.DateTimeFormatter
import pellevan.shared.platform.CurrentDuration
import pellevan.shared.util.DefaultCoroutineScope
import pellevan.shared.util.clear
import pellevan.shared.util.getAsString
import pellevan.shared.util.getOrEmpty
import pellevan.shared.util.ignoreErrorCoroutineContext
import pellevan.shared.util.nonCancelableCoroutineContext
import pellevan.shared.util.throwIfCancel

/**
 * initialState must be Empty, so a new screen can only begin by loading.
 */
internal class AdScreen(
    initialState: AdScreenState.Empty,
    private val sessionApi: AdSessionApi,
) : AdScreenHandle, PlayableController, AdSessionApi by sessionApi {
    /**
     * The handlers below read and replace this under synchronized(this); a call that arrives in
     * the wrong state goes to onInvalidState and is not thrown.
     */
    internal var state: AdScreenState = initialState
    /**
     * Holds the load job, its timeout and the cleanup job; cancelLoad cancels its children.
     */
    override val scope: CoroutineScope = DefaultCoroutineScope()

    // Set on the first click; later clicks are not reported again.
    var clicked = false

    /**
     * While Displayed, the event url gets event, extra and client_time, and a view_event carries
     * the event name as extra. No flag limits repeats, so each call sends again; in any other
     * state only request_invalid_state goes out.
     */
    fun onEvent(event: String, extra: String?) = synchronized(this) {
        val displayed = state as? AdScreenState.Displayed
        if (displayed != null) {
            val eventUrl = displayed.info.eventUrl
            // addQueryParameterIfFound is given the unchanged eventUrl with each value, and a null
            // extra is passed on as it is.
            val url = eventUrl.newBuilder()
                .addQueryParameterIfFound(eventUrl, "__EVENT__", event)
                .addQueryParameterIfFound(eventUrl, "__EXTRA__", extra)
                .setQueryParameter("client_time", clientTime.getOrEmpty())
                .build()

            network.send(url)

            val eventName = "view_event"
            sendEventWithExtra(displayed.request, eventName, event)
        } else {
            onInvalidState(state, "onEvent")
        }
    }

    /**
     * Only the first click while Displayed sends the click url, a view_click event and
     * callback.onClick. Later clicks do nothing, and a click in any other state goes to
     * onInvalidState.
     */
    fun onClick(x: Float, y: Float, place: String) = synchronized(this) {
        val displayed = state as? AdScreenState.Displayed
        if (displayed != null) {
            if (!clicked) {
                clicked = true

                val clickUrl = displayed.info.clickUrl

                val url = clickUrl.newBuilder()
                    .addQueryParameterIfFound(clickUrl, "__ORIGIN__", place)
                    .setQueryParameter("client_time", clientTime.getOrEmpty())
                    .setQueryParameter("x", x.getAsString())
                    .setQueryParameter("y", y.getAsString())
                    .build()

                network.send(url)

                val name = "view_click"
                val unit = displayed.request
                // For example, onClick(12.5f, 40f, "external_page") gives the extra "x=12.5,
                // y=40.0, place=external_page".
                sendEventWithExtra(unit, name, "x=$x, y=$y, place=$place")
                displayed.callback.onClick()
            }
        } else {
            onInvalidState(state, "onClick")
        }
    }

    /**
     * Sends the impression url with client_time and a view_impression event, then calls the
     * caller's onDisplayed; nothing stops a second call from reporting again.
     */
    fun onDisplayed() = synchronized(this) {
        val displayed = state as? AdScreenState.Displayed
        if (displayed != null) {
            var url = displayed.info.impressionUrl
            url = url.newBuilder().setQueryParameter("client_time", clientTime.getOrEmpty()).build()

            network.send(url)

            val name = "view_impression"
            val unit = displayed.request
            sendEvent(unit, name)
            displayed.callback.onDisplayed()
        } else {
            onInvalidState(state, "onDisplayed")
        }
    }

    /**
     * Only an Empty screen starts a load: the load job (request, parse, download) and its timeout
     * run on the screen's scope.
     */
    override fun onLoad(callback: SayPromoAdLoadCallback): SayPromoAdLoadResult = synchronized(this) {
        when (val current = state) {
            is AdScreenState.Empty -> {
                // The request is stamped with the current duration as its time and keeps the unit,
                // placement and format the Empty state was built with.
                val request = PlacementRequest(currentDuration.value, current.unitId, current.placement, current.format)
                // The state moves to Loading before anything is launched, so a second onLoad
                // returns AlreadyLoading even if the job has not started yet.
                state = AdScreenState.Loading(request, null, callback)
                // The result comes back under the lock through onLoadSuccess or onLoadError. Both
                // drop it if the screen has left Loading by then, for example after onDestroy.
                scope.launch(platform.ioContext + ignoreErrorCoroutineContext) {
                    val info = try {
                        services.loader.loadAd(request, current.bidResponse)
                    } catch (e: Throwable) {
                        // Errors that throwIfCancel does not rethrow become a load error, and the
                        // return skips onLoadSuccess.
                        e.throwIfCancel()
                        onLoadError(e)
                        return@launch
                    }
                    onLoadSuccess(info)
                }
                // The timeout runs beside the load job in the same scope, so cancelLoad stops
                // both.
                scope.launch(ignoreErrorCoroutineContext) { AdLoadTimeout(this@AdScreen).run() }
                SayPromoAdLoadResult.Ok()
            }
            is AdScreenState.Loading -> SayPromoAdLoadResult.Error.AlreadyLoading()
            is AdScreenState.Loaded -> SayPromoAdLoadResult.Error.AlreadyLoaded()
            is AdScreenState.Displayed -> SayPromoAdLoadResult.Error.AlreadyDisplayed()
            is AdScreenState.Destroyed -> SayPromoAdLoadResult.Error.AlreadyDestroyed()
        }
    }

    /**
     * Only a Loaded screen shows: it becomes the session's ad and the ad activity for the
     * screen's current rotation starts.
     */
    override fun onShow(activity: Activity, callback: SayPromoAdShowCallback): SayPromoAdShowResult = synchronized(this) {
        when (val current = state) {
            is AdScreenState.Loaded -> {
                // The state changes before the activity starts, so a second onShow returns
                // AlreadyDisplayed.
                state = AdScreenState.Displayed(current.info, current.request, callback)
                val store = sessionStore
                // store.session points at this screen until onClosed or onShowError clears it; the
                // store's own lock is taken inside this screen's lock.
                synchronized(store) {
                    store.session = this
                }
                // The ad activity locked to the current rotation, so showing the ad does not rotate the screen.
                val adActivity = when (activity.windowManager.defaultDisplay.rotation) {
                    Surface.ROTATION_90 -> SayPromoAdActivityLandscape::class.java
                    Surface.ROTATION_180 -> SayPromoAdActivityPortraitReverse::class.java
                    Surface.ROTATION_270 -> SayPromoAdActivityLandscapeReverse::class.java
                    else -> SayPromoAdActivityPortrait::class.java
                }
                activity.startActivity(Intent(activity, adActivity))
                SayPromoAdShowResult.Ok()
            }
            is AdScreenState.Empty, is AdScreenState.Loading -> SayPromoAdShowResult.Error.NotLoadedYet()
            is AdScreenState.Displayed -> SayPromoAdShowResult.Error.AlreadyDisplayed()
            is AdScreenState.Destroyed -> SayPromoAdShowResult.Error.AlreadyDestroyed()
        }
    }

    /** Any state becomes Destroyed; the placement's files are cleaned up once. */
    override fun onDestroy() = synchronized(this) {
        val current = state
        if (current !is AdScreenState.Destroyed) {
            // Empty has no request yet, so one is made here with the current time, as in onLoad.
            val request = when (current) {
                is AdScreenState.Empty -> PlacementRequest(currentDuration.value, current.unitId, current.placement, current.format)
                is AdScreenState.Loading -> current.request
                is AdScreenState.Loaded -> current.request
                is AdScreenState.Displayed -> current.request
                is AdScreenState.Destroyed -> current.request
            }
            state = AdScreenState.Destroyed(request)
            // Unlike onClosed and onShowError, this sends no event and runs no callback.
            cleanUp(request.placement)
        }
    }

    /** Where the store link of the shown ad leads: its store page, by app, then on the web. */
    val params: ParamsMarker?
        get() = (state as? AdScreenState.Displayed)?.info?.promo?.storeId?.let {
            // For a storeId of abc, the first string is the market deep link for id abc and the
            // second is the web store page for the same id. Any other state, or a missing promo or
            // storeId, gives null.
            DualStringParams("market://details?id=$it", "https://play.google.com/store/apps/details?id=$it")
        }

    /** The player closed the shown ad: close url and view_close go out, then the caller's onHidden. */
    fun onClosed(reason: String) = synchronized(this) {
        // Destroyed is set before anything is sent, so onEvent or onClick calls that come in later
        // are reported as invalid.
        val displayed = state as? AdScreenState.Displayed ?: return@synchronized onInvalidState(state, "onClosed")
        state = AdScreenState.Destroyed(displayed.request)
        network.send(displayed.info.closeUrl.newBuilder().setQueryParameter("client_time", clientTime.getOrEmpty()).build())
        sendEventWithExtra(displayed.request, "view_close", reason)
        val store = sessionStore
        synchronized(store) {
            // Clearing the session undoes what onShow stored.
            store.session = null
        }
        cleanUp(displayed.request.placement)
        // onHidden runs last, after the cleanup job has been launched.
        displayed.callback.onHidden()
    }

    /** The shown ad failed to play. */
    fun onShowFailed(callback: SayPromoAdShowCallback, error: SayPromoAdShowError) = synchronized(this) {
        // The error goes to the callback passed in here, not to the one stored by onShow.
        val displayed = state as? AdScreenState.Displayed ?: return@synchronized onInvalidState(state, "onShowFailed")
        onShowError(displayed.info, displayed.request, callback, error)
    }

    /** Stops the running load job and its timeout. */
    fun cancelLoad(reason: String) = scope.coroutineContext.cancelChildren(kotlinx.coroutines.CancellationException(reason))

    /**
     * Reports a call the current state does not accept as request_invalid_state, with an extra
     * such as "onClick: Destroyed". The state stays as it was, and the state parameter shadows the
     * field.
     */
    fun onInvalidState(state: AdScreenState, method: String) {
        val request: PlacementRequest
        val stateName: String
        when (state) {
            is AdScreenState.Destroyed -> {
                request = (state as AdScreenState.Destroyed).request
                stateName = "Destroyed"
            }

            is AdScreenState.Displayed -> {
                request = (state as AdScreenState.Displayed).request
                stateName = "Displayed"
            }

            is AdScreenState.Empty -> {
                // Empty has no request, so a fresh one with the current time is built just for
                // this report.
                val time = currentDuration.value
                request = PlacementRequest(
                    time,
                    (state as AdScreenState.Empty).unitId,
                    (state as AdScreenState.Empty).placement,
                    (state as AdScreenState.Empty).format
                )
                stateName = "Empty"
            }

            is AdScreenState.Loaded -> {
                request = (state as AdScreenState.Loaded).request
                stateName = "Loaded"
            }

            is AdScreenState.Loading -> {
                request = (state as AdScreenState.Loading).request
                stateName = "Loading"
            }
        }

        val eventName = "request_invalid_state"
        val extra = "$method: $stateName"
        sendEventWithExtra(request, eventName, extra)
    }



    /**
     * Formats the current duration with dateTimeFormatter; each url sent by this class sets it as
     * client_time.
     */
    val clientTime: String
        get() {
            val timeout = currentDuration.value
            return dateTimeFormatter.format(timeout)
        }

    /**
     * Runs on the load coroutine. Destroyed is set first, then the error url, request_end_error
     * and a specific request_error_* event go out. The cleanup starts after that, and the caller's
     * onError comes last.
     */
    private fun onLoadError(error: Throwable) = synchronized(this) {
        val loading = state as? AdScreenState.Loading
        if (loading != null) {
            val destroyed = AdScreenState.Destroyed(loading.request)
            state = destroyed

            val loadError: SayPromoAdLoadError
            // Each SayPromoThrowable kind maps to the load error of the same name, and any other
            // throwable becomes Unknown. For example, a NoFill throwable yields NoFill and the
            // event request_error_no_fill.
            loadError = when (error) {
                is SayPromoThrowable.IoFile -> {
                    SayPromoAdLoadError.IoFile(error.formatThrowable())
                }

                is SayPromoThrowable.IoServer -> {
                    SayPromoAdLoadError.IoServer(error.formatThrowable())
                }

                is SayPromoThrowable.NoFill -> {
                    SayPromoAdLoadError.NoFill(error.formatThrowable())
                }

                is SayPromoThrowable.NoInternet -> {
                    SayPromoAdLoadError.NoInternet(error.formatThrowable())
                }

                is SayPromoThrowable.NoSpace -> {
                    SayPromoAdLoadError.NoSpace(error.formatThrowable())
                }

                is SayPromoThrowable.Parse -> {
                    SayPromoAdLoadError.Parse(error.formatThrowable())
                }

                is SayPromoThrowable.Server -> {
                    SayPromoAdLoadError.Server(error.formatThrowable())
                }

                else -> {
                    SayPromoAdLoadError.Unknown(error.formatThrowable())
                }
            }

            sendExtra(loading.info, loadError.message)
            sendEvent(destroyed.request, "request_end_error")
            val errorName = when (loadError) {
                is SayPromoAdLoadError.IoFile -> "request_error_io_file"
                is SayPromoAdLoadError.IoServer -> "request_error_io_server"
                is SayPromoAdLoadError.NoFill -> "request_error_no_fill"
                is SayPromoAdLoadError.NoInternet -> "request_error_no_internet"
                is SayPromoAdLoadError.NoSpace -> "request_error_no_space"
                is SayPromoAdLoadError.Parse -> "request_error_parse"
                is SayPromoAdLoadError.Server -> "request_error_server"
                else -> "request_error_unknown"
            }

            sendEventWithExtra(destroyed.request, errorName, loadError.message)
            cleanUp(destroyed.request.placement)
            loading.callback.onError(loadError)
        }
    }

    /**
     * Called from the coroutine launched with platform.ioContext, so onSuccess runs there with
     * this screen's lock held. Loaded keeps info for onShow.
     */
    private fun onLoadSuccess(info: AdRequestInfo) = synchronized(this) {
        val loading = state as? AdScreenState.Loading
        if (loading != null) {
            val loaded = AdScreenState.Loaded(info, loading.request)
            state = loaded

            var url = info.loadedUrl

            url = url.newBuilder().setQueryParameter("client_time", clientTime.getOrEmpty()).build()

            network.send(url)
            sendEvent(loaded.request, "request_end_success")
            loading.callback.onSuccess()
        }
    }

    /**
     * Ends a shown ad with an error whatever the current state: it sets Destroyed, sends the error
     * url and view_error, clears the session, starts the cleanup and then calls callback.onError.
     * It takes no lock itself; onShowFailed calls it inside synchronized(this).
     */
    fun onShowError(
        info: AdRequestInfo?,
        request: PlacementRequest,
        callback: SayPromoAdShowCallback,
        error: SayPromoAdShowError,
    ) {
        val destroyed = AdScreenState.Destroyed(request)
        state = destroyed

        sendExtra(info, error.message)
        sendEventWithExtra(request, "view_error", error.message)

        val store = sessionStore
        synchronized(store) {
            store.session = null
        }

        cleanUp(request.placement)
        callback.onError(error)
    }

    fun cleanUp(placement: String) {
        // The cleanup job is built before scope.clear() is called and is launched after it.
        val cleanupJob = PlayableCleanupJob(this, placement)
        scope.clear()
        scope.launch(platform.ioContext + ignoreErrorCoroutineContext + nonCancelableCoroutineContext) {
            cleanupJob()
        }
    }

    /**
     * Both helpers go through network.sendEvent; this one passes a null extra.
     */
    fun sendEvent(request: PlacementRequest, name: String) {
        network.sendEvent(request, name, null)
    }

    fun sendEventWithExtra(request: PlacementRequest, name: String, extra: String?) {
        network.sendEvent(request, name, extra)
    }

    /**
     * These overrides forward to sessionApi, the same object the class delegation uses.
     */
    override fun getConfig(): Config {
        return sessionApi.getConfig()
    }

    override val platform: CoroutineContexts
        get() = sessionApi.platform

    override val network: Network
        get() = sessionApi.network

    override val currentDuration: CurrentDuration
        get() = sessionApi.currentDuration

    override val dateTimeFormatter: DateTimeFormatter
        get() = sessionApi.dateTimeFormatter

    override val sessionStore: SessionStore
        get() = sessionApi.sessionStore

    override val settings: Settings
        get() = sessionApi.settings

    override val appInfo: AppInfo
        get() = sessionApi.appInfo

    fun sendExtra(info: AdRequestInfo?, extra: String) {
        // Without request info nothing is sent; otherwise the errorUrl goes out with client_time
        // and the given extra.
        if (info == null) return

        var url = info.errorUrl
        url = url.newBuilder()
            .setQueryParameter("client_time", clientTime.getOrEmpty())
            .setQueryParameter("extra", extra.getOrEmpty())
            .build()

        network.send(url)
    }
}
