/*
 * This class is the single dependency object handed to SDK components. One class implements dozens
 * of narrow dependency interfaces, and each interface method forwards to an entry held by
 * ServiceLocator. The factories here build ExternalBrowser, RateAppManager and AppContextForwarder
 * from ServiceLocator.appDependencies.value, so each of them receives this whole object. Many
 * differently named getters read the same locator entry, so consumers asking through different
 * names share one instance. A few members instead return this or build a new object per call. The
 * sharedDependencies view adapts the same entries to the property-based SayPromo.Dependencies
 * interface.
 */
package pellevan.saykit.core

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

import kotlinx.coroutines.CoroutineScope

import pellevan.saypromo.SayPromo
import pellevan.shared.common.AppInfo
import pellevan.shared.common.CurrentDateTime
import pellevan.shared.common.DateTimeFormatter
import pellevan.shared.common.IdGenerator
import pellevan.shared.common.Md5Generator
import pellevan.shared.common.TimeDiffer
import pellevan.shared.manager.AdvertisingIdManager
import pellevan.shared.manager.DeviceIdManager
import pellevan.shared.manager.JsonManager
import pellevan.shared.platform.AdvertisingClient
import pellevan.shared.platform.CurrentDuration
import pellevan.shared.platform.SettingsProperty
import pellevan.shared.platform.SystemInfo

// Every dependency is taken from the lazily built instances held by ServiceLocator.
// The interfaces below are Java getters (a Kotlin property cannot implement them), so each one is
// an overriding get function; Kotlin callers still read them as properties.
internal class AppDependencies : 
    AdComponents,
    ContextHolder3,
    ContextLogNetwork,
    AdServices,
    LogNetworkProvider,
    AdvertisingDependencies,
    DataPreferencesHolder,
    AppRuntime,
    ContextHolder,
    TrackingProvider,
    AppComponents4,
    AppInfoProvider2,
    ContextSource,
    ApplicationProvider2,
    ActivityContextProvider,
    AppComponents2,
    ContextProvider5,
    ConfigComponents,
    SessionContext,
    SchedulerProvider,
    DeviceComponents,
    SystemInfoProvider,
    AppServices3,
    ContextProvider6,
    TimeAndScopeProvider,
    ContextHolder2,
    AppComponent,
    BrowserDependencies,
    AppContextProvider,
    ContextProvider,
    SettingsHolder,
    ScopedLogger,
    ModuleComponents,
    ContextAndCoroutines,
    AppContext,
    ExtendedServices,
    ContextProvider3,
    PlatformProvider,
    JsonProvider,
    SdkComponents,
    SettingsPreferencesHolder,
    PurchaseLoggerDependencies,
    AppServices2,
    TimerServices,
    CoreServices2,
    CoreServices3,
    CoroutineContextsProvider,
    ConfigProvider2,
    SystemInfoProvider2,
    ServiceProvider,
    AppDependencies2,
    CoreServices,
    MetricsServices,
    PlayingTimeSource,
    ContextComponents,
    ScheduledTask,
    ScopedComponents,
    ContextProvider7,
    ServiceProvider2,
    ConfigProvider,
    AppComponents,
    ContextProvider4,
    ComponentRegistry,
    ServiceComponents,
    ProviderHub,
    PreferencesHolder,
    AppInfoProvider,
    ComponentProvider,
    ServiceLocator2,
    SessionComponents,
    LogProvider,
    CurrentDurationProvider,
    AppComponents3,
    SdkComponents2,
    ServicesProvider,
    AdBannerDependencies,
    PowerHandlerDependencies,
    MigrationDependencies,
    RewardedAdLoaderComponents,
    ReviewDependencies,
    LiveUpdatesDependencies,
    ConsentFlowHost,
    DelegatingComponents,
    SayKitDep,
    ReferrerSource,
    ConsentControllerComponents,
    ChromeTabsDependencies,
    AppContext2,
    ScopeProvider
{
    // Each member is a get function, not a stored field, so every read goes back to
    // ServiceLocator and returns whatever instance it holds at that moment; nothing is captured
    // when this object is constructed.
    // Because these are getters, building an AppDependencies never forces any service to be
    // created; a service is only touched when a consumer first reads the matching property.
    // The context is the application, so callers that ask for a context through these interfaces
    // get that one.
    // Dispatchers come from one shared source; code such as the banner shutdown switches to
    // mainDispatcher taken from here.
    // One Gson instance serves every interface that asks for gson.
    // Two scopes are exposed: coroutineScope and backgroundScope map to different locator
    // entries, so work launched on one is not tied to the other.
    // Consumers that need scheduling read it here, so they share the one event sink the locator
    // holds rather than each making its own.
    override fun getAdConfig(): ActivityFinder = ServiceLocator.activityProvider.value
    // getAdMarker and getMetrics both read storageDirectories, so they hand out the same
    // StorageDirectories instance.
    override fun getAdMarker(): StorageDirectories = ServiceLocator.storageDirectories.value
    // getAdPlacement and getAmazonAdLoader read the same amazonAdLoader entry, so a loader set up
    // through one name is the one seen through the other.
    override fun getAdPlacement(): AmazonAdLoader = ServiceLocator.amazonAdLoader.value
    // Returns this object rather than a locator entry, so a consumer that reaches the ads
    // components through this getter gets the full AppDependencies and reads every entry through
    // the same live getters.
    override fun getAds(): DelegatingComponents = this
    override fun getAdvertisingIdManager(): AdvertisingIdManager = ServiceLocator.advertisingIdManager.value
    override fun getAmazonAdLoader(): AmazonAdLoader = ServiceLocator.amazonAdLoader.value
    // The analytics entry backs six getters: getAnalytics, getEventSink, getEventTracker,
    // getScheduler, getStorage and getTracker. All six return one ForwardingTimeProvider.
    override fun getAnalytics(): ForwardingTimeProvider = ServiceLocator.analytics.value
    override fun getAnrWatchdog(): AnrWatchdogHolder = ServiceLocator.anrWatchdogHolder.value
    override fun getAppInfo(): AppInfo = ServiceLocator.appInfo.value
    override fun getAppServices(): LoaderDialog = ServiceLocator.loaderDialog.value
    // application is read without .value, so unlike the other members it is not taken from a lazy
    // entry. getContext returns this same object typed as Context.
    override fun getApplication(): Application = ServiceLocator.application
    override fun getBannerAds(): UncaughtExceptionHooks = ServiceLocator.uncaughtExceptionHooks.value
    // getBilling, getIdfa and getPrefs all read advertisingIdLoader, which is also exposed as the
    // plain advertisingIdLoader property below.
    override fun getBilling(): AdvertisingIdLoader = ServiceLocator.advertisingIdLoader.value
    // remoteConfigAccess sits behind four names: getCaches, getRemoteConfig, getRuntimeConfig and
    // getScopes. Changing that entry changes what all four return.
    override fun getCaches(): RemoteConfigAccess = ServiceLocator.remoteConfigAccess.value
    override fun getCatalogueEventBridge(): CatalogueEventBridge = ServiceLocator.catalogueEventBridge.value
    override fun getChromeTabsLauncher(): ChromeTabsLauncher = ServiceLocator.chromeTabsLauncher.value
    // getClock, getEvents and getSdkInfo all return the one emptyPlaceholder entry.
    override fun getClock(): EmptyPlaceholder = ServiceLocator.emptyPlaceholder.value
    override fun getConfig(): SessionStore = ServiceLocator.sessionStore.value
    override fun getContext(): Context = ServiceLocator.application
    // getCoreServices, getLog and getLogger share the logger entry, so log calls made through any
    // of them reach one SdkLogger.
    override fun getCoreServices(): SdkLogger = ServiceLocator.logger.value
    // The coroutine dispatchers entry is reached through this getter. ShutdownCoroutine reads the
    // same entry straight from ServiceLocator when it switches to the main dispatcher.
    override fun getCoroutineContexts(): CoroutineDispatchers = ServiceLocator.dispatchers.value
    // getCoroutineScope and getScope both return appScope. getIoScope, getSecondaryCoroutineScope
    // and the backgroundScope property return backgroundScope. getMainScope reads a third entry,
    // mainScope.
    override fun getCoroutineScope(): CoroutineScope = ServiceLocator.appScope.value
    override fun getCountryCode(): CountryCodeProvider = ServiceLocator.countryCodeHolder.value
    // errorReporter backs getCrashReporter, getDiagnostics, getDispatchers, getHttpClient and
    // getSchedulers, so all five return one ErrorReporter.
    override fun getCrashReporter(): ErrorReporter = ServiceLocator.errorReporter.value
    override fun getCurrentDateTime(): CurrentDateTime = ServiceLocator.currentDateTime.value
    override fun getCurrentDuration(): CurrentDuration = ServiceLocator.currentDuration.value
    // getDataPreferences, getPreferences and getSettingsPreferences return the same
    // SharedPreferences, so a value written through one is visible through the others.
    override fun getDataPreferences(): SharedPreferences = ServiceLocator.sharedPreferences.value
    override fun getDateTimeFormatter(): DateTimeFormatter = ServiceLocator.dateTimeFormatter.value
    // deviceIdProvider backs getDevice, getDeviceId and getNetwork, as well as the
    // deviceIdProvider property.
    override fun getDevice(): DeviceIdProvider = ServiceLocator.deviceIdProvider.value
    override fun getDeviceId(): DeviceIdProvider = ServiceLocator.deviceIdProvider.value
    override fun getDeviceIdManager(): DeviceIdManager = ServiceLocator.deviceIdManager.value
    override fun getDeviceInfo(): DeviceInfo = ServiceLocator.deviceInfo.value
    // appState backs getDeviceState, getRemoteSettings, getSettings, getState, getTimer and the
    // settings2 property. All six give one AppState.
    override fun getDeviceState(): AppState = ServiceLocator.appState.value
    override fun getDiagnostics(): ErrorReporter = ServiceLocator.errorReporter.value
    override fun getDispatchers(): ErrorReporter = ServiceLocator.errorReporter.value
    override fun getDtbAdLoader(): DtbAdLoader = ServiceLocator.dtbAdLoader.value
    override fun getEventSink(): ForwardingTimeProvider = ServiceLocator.analytics.value
    override fun getEventTracker(): ForwardingTimeProvider = ServiceLocator.analytics.value
    override fun getEvents(): EmptyPlaceholder = ServiceLocator.emptyPlaceholder.value
    override fun getFacebookLogger(): FacebookEventLogger = ServiceLocator.facebookEventLogger.value
    // getFileStore, getFiles and getStorageDirs all return the fileStore entry.
    override fun getFileStore(): FileStore = ServiceLocator.fileStore.value
    override fun getFiles(): FileStore = ServiceLocator.fileStore.value
    override fun getFirstStartGate(): FirstStartGate = ServiceLocator.firstStartGate.value
    override fun getFlags(): SessionManager = ServiceLocator.sessionManager.value
    override fun getForwardingSystemInfo(): ForwardingSystemInfo = ServiceLocator.systemInfoProvider.value
    override fun getGameKiller(): ComponentDelegate = ServiceLocator.componentDelegate.value
    override fun getGeoInfo(): GeoInfo = ServiceLocator.geoInfo.value
    override fun getGson(): Gson = ServiceLocator.gson.value
    override fun getHttpClient(): ErrorReporter = ServiceLocator.errorReporter.value
    override fun getIdGenerator(): IdGenerator = ServiceLocator.idGenerator.value
    override fun getIdfa(): AdvertisingIdLoader = ServiceLocator.advertisingIdLoader.value
    override fun getInitializer(): MigrationManager = ServiceLocator.initializer.value
    override fun getInstallerInfo(): InstallerInfoProvider = ServiceLocator.installerInfo.value
    override fun getIoScope(): CoroutineScope = ServiceLocator.backgroundScope.value
    // Returns this, so the JsonProvider view is this same object, and getGson on it reaches the
    // shared Gson.
    override fun getJsonProvider(): JsonProvider = this
    // getLanguage and getUserState both read languageManager, so language changes are seen through
    // either name.
    override fun getLanguage(): LocalizedSettings = ServiceLocator.languageManager.value
    // getLiveUpdates and the liveUpdatesTimer property read the same timer entry.
    override fun getLiveUpdates(): LiveUpdatesTimer = ServiceLocator.liveUpdatesTimer.value
    override fun getLog(): SdkLogger = ServiceLocator.logger.value
    // Builds a new SupportPageJsonFactory on every call instead of reading a locator entry. It is
    // handed this object, so the factory reads its own dependencies through the same getters, and
    // each caller holds a separate factory instance.
    override fun getSupportPageJsonFactory() = SupportPageJsonFactory(this)
    // JwtEncoder, like SupportPageUrlFactory below, is created fresh on each call with no
    // dependencies passed in, so nothing is shared between calls.
    override fun getJwtEncoder() = JwtEncoder()
    override fun getSupportPageUrlFactory() = SupportPageUrlFactory()
    // getUrlOpener and getChromeTabsLauncher return the same chromeTabsLauncher entry.
    override fun getUrlOpener(): ChromeTabsLauncher = ServiceLocator.chromeTabsLauncher.value
    override fun getLogger(): SdkLogger = ServiceLocator.logger.value
    override fun getMainScope(): CoroutineScope = ServiceLocator.mainScope.value
    override fun getMetrics(): StorageDirectories = ServiceLocator.storageDirectories.value
    override fun getNativeLoader(): AdBannerNativeLoader = ServiceLocator.adBannerNativeLoader.value
    override fun getNetwork(): DeviceIdProvider = ServiceLocator.deviceIdProvider.value
    override fun getNetworkClient(): ConsentDialogController = ServiceLocator.consentDialogController.value
    override fun getNetworkComponent(): LocalizedMessages = ServiceLocator.localization.value
    override fun getNetworkSession(): NetworkSession = ServiceLocator.networkSession.value
    override fun getNetworkState(): PurchaseLogger = ServiceLocator.purchaseLogger.value
    override fun getPlaceholder(): Placeholder = ServiceLocator.placeholder.value
    // getPlayer and getPlayerIdManager share one PlayerIdManager.
    override fun getPlayer(): PlayerIdManager = ServiceLocator.playerIdManager.value
    override fun getPlayerIdManager(): PlayerIdManager = ServiceLocator.playerIdManager.value
    // playingTimeTracker backs getPlaytime, getSessionTracker, getSessions and the
    // playingTimeTracker property.
    override fun getPlaytime(): PlayingTimeTracker = ServiceLocator.playingTimeTracker.value
    override fun getPreferences(): SharedPreferences = ServiceLocator.sharedPreferences.value
    override fun getPrefs(): AdvertisingIdLoader = ServiceLocator.advertisingIdLoader.value
    // getPrivacy, getPrivacyInfo, getSessionPrivacy and the externalBrowser property all read the
    // externalBrowser entry.
    override fun getPrivacy(): ExternalBrowser = ServiceLocator.externalBrowser.value
    override fun getPrivacyInfo(): ExternalBrowser = ServiceLocator.externalBrowser.value
    override fun getProcessInfo(): ProcessInfoHolder = ServiceLocator.processInfo.value
    override fun getProfile(): ProfileData = ServiceLocator.profileData.value
    override fun getProgress(): LogProviderDelegate = ServiceLocator.logProviderDelegate.value
    override fun getQueue(): EmptyHolder2 = ServiceLocator.emptyHolder2.value
    override fun getReferrer(): InstallReferrerHandler = ServiceLocator.installReferrerHandler.value
    override fun getRegistry(): DelegatingRegistry = ServiceLocator.delegatingRegistry.value
    override fun getRemote(): DisabledFeatureMarker = ServiceLocator.disabledFeatureMarker.value
    override fun getRemoteConfig(): RemoteConfigAccess = ServiceLocator.remoteConfigAccess.value
    override fun getRemoteSettings(): AppState = ServiceLocator.appState.value
    override fun getRequestSender(): RequestSender = ServiceLocator.requestSender.value
    override fun getRequests(): ConsentFlow = ServiceLocator.consentFlow.value
    override fun getRetryPolicy(): LiveUpdatesInteractor = ServiceLocator.liveUpdatesInteractor.value
    override fun getRuntimeConfig(): RemoteConfigAccess = ServiceLocator.remoteConfigAccess.value
    override fun getSchedule(): PowerStateHandler = ServiceLocator.powerManager.value
    override fun getScheduler(): ForwardingTimeProvider = ServiceLocator.analytics.value
    override fun getSchedulers(): ErrorReporter = ServiceLocator.errorReporter.value
    override fun getScope(): CoroutineScope = ServiceLocator.appScope.value
    override fun getScopes(): RemoteConfigAccess = ServiceLocator.remoteConfigAccess.value
    override fun getSdkInfo(): EmptyPlaceholder = ServiceLocator.emptyPlaceholder.value
    override fun getSecondaryCoroutineScope(): CoroutineScope = ServiceLocator.backgroundScope.value
    override fun getServicesDelegate(): AppServicesDelegate = ServiceLocator.appServicesDelegate.value
    override fun getSessionPrivacy(): ExternalBrowser = ServiceLocator.externalBrowser.value
    // getConfig and getSessionStore share the sessionStore entry.
    override fun getSessionStore(): SessionStore = ServiceLocator.sessionStore.value
    override fun getSessionTracker(): PlayingTimeTracker = ServiceLocator.playingTimeTracker.value
    override fun getSessions(): PlayingTimeTracker = ServiceLocator.playingTimeTracker.value
    override fun getSettings(): AppState = ServiceLocator.appState.value
    override fun getSettingsPreferences(): SharedPreferences = ServiceLocator.sharedPreferences.value
    override fun getState(): AppState = ServiceLocator.appState.value
    override fun getStorage(): ForwardingTimeProvider = ServiceLocator.analytics.value
    override fun getStorageDirs(): FileStore = ServiceLocator.fileStore.value
    override fun getStoreInfo(): AppInfoDelegate = ServiceLocator.appInfoDelegate.value
    override fun getStoreManager(): ComponentProviderWrapper = ServiceLocator.componentProviderWrapper.value
    override fun getSystemInfo(): SystemInfo = ServiceLocator.systemInfo.value
    // getSystemInfoProvider and getForwardingSystemInfo both read systemInfoProvider, which is a
    // different entry from the systemInfo returned by getSystemInfo.
    override fun getSystemInfoProvider(): ForwardingSystemInfo = ServiceLocator.systemInfoProvider.value
    override fun getTaskQueue(): ReviewRequester = ServiceLocator.reviewRequester.value
    override fun getTimeAndScope(): DataStore = ServiceLocator.dataStore.value
    override fun getTimeDiffer(): TimeDiffer = ServiceLocator.timeDiffer.value
    override fun getTimeSource(): InstallReferrerSource = ServiceLocator.installReferrerSource.value
    override fun getTimer(): AppState = ServiceLocator.appState.value
    override fun getTimers(): ActivityTracker = ServiceLocator.activityTracker.value
    override fun getTracker(): ForwardingTimeProvider = ServiceLocator.analytics.value
    override fun getUi(): LiveUpdatesRepository = ServiceLocator.liveUpdatesRepository.value
    override fun getUnit(): EmptyMarker = ServiceLocator.emptyMarker.value
    override fun getUpdateManager(): AppUpdateDialogManager = ServiceLocator.appUpdateDialogManager.value
    override fun getUserState(): LocalizedSettings = ServiceLocator.languageManager.value
    override fun getWalletStore(): WalletStore = ServiceLocator.walletStore.value

    // The plain properties from here on are not interface overrides; they give Kotlin callers
    // typed access to locator entries. Some of them, such as sessionManager, playingTimeTracker
    // and settings2, are also reachable through the get functions above. Each is a custom getter
    // with no backing field, so like those functions it reads the locator on every access.
    val sessionManager: SessionManager get() = ServiceLocator.sessionManager.value
    val adBannerNativeLoader: AdBannerNativeLoader get() = ServiceLocator.adBannerNativeLoader.value
    val liveUpdatesRepository: LiveUpdatesRepository get() = ServiceLocator.liveUpdatesRepository.value
    val advertisingIdLoader: AdvertisingIdLoader get() = ServiceLocator.advertisingIdLoader.value
    val appVersionProvider: AppVersionProvider get() = ServiceLocator.appVersionProvider.value
    val deviceIdProvider: DeviceIdProvider get() = ServiceLocator.deviceIdProvider.value
    val advertisingClient: AdvertisingClient get() = ServiceLocator.advertisingClient.value
    val md5Generator: Md5Generator get() = ServiceLocator.md5Generator.value
    val settingsProperty: SettingsProperty get() = ServiceLocator.settingsProperty.value
    val sharedJsonManager: JsonManager get() = ServiceLocator.jsonManager.value
    val liveUpdatesTimer: LiveUpdatesTimer get() = ServiceLocator.liveUpdatesTimer.value
    val externalBrowser: ExternalBrowser get() = ServiceLocator.externalBrowser.value
    val backgroundScope: CoroutineScope get() = ServiceLocator.backgroundScope.value
    val consentFlow: ConsentFlow get() = ServiceLocator.consentFlow.value
    val playingTimeTracker: PlayingTimeTracker get() = ServiceLocator.playingTimeTracker.value
    val settings2: AppState get() = ServiceLocator.appState.value
    // counter is exposed only through this property among the members here.
    val counter: Counter get() = ServiceLocator.counter.value

    // The shared library's Dependencies interfaces are Kotlin properties whose names (context,
    // appInfo, systemInfo...) are also Java getters above; one class cannot implement both, so the
    // shared classes get this view of the same locator entries.
    val sharedDependencies: SayPromo.Dependencies = object : SayPromo.Dependencies {
        // The unqualified get calls resolve to this class's functions, because Kotlin code cannot
        // call the adapter's own property getters by their get names.
        override val context: Context get() = getContext()
        // The qualifier is required: a bare advertisingClient here would name this adapter's own
        // property and call itself without end. The same holds for md5Generator, settingsProperty
        // and sharedJsonManager below.
        override val advertisingClient: AdvertisingClient get() = this@AppDependencies.advertisingClient
        override val advertisingIdManager: AdvertisingIdManager get() = getAdvertisingIdManager()
        override val appInfo: AppInfo get() = getAppInfo()
        override val currentDuration: CurrentDuration get() = getCurrentDuration()
        override val dateTimeFormatter: DateTimeFormatter get() = getDateTimeFormatter()
        override val deviceIdManager: DeviceIdManager get() = getDeviceIdManager()
        override val idGenerator: IdGenerator get() = getIdGenerator()
        override val md5Generator: Md5Generator get() = this@AppDependencies.md5Generator
        override val settingsProperty: SettingsProperty get() = this@AppDependencies.settingsProperty
        override val sharedJsonManager: JsonManager get() = this@AppDependencies.sharedJsonManager
        override val systemInfo: SystemInfo get() = getSystemInfo()
        override val timeDiffer: TimeDiffer get() = getTimeDiffer()
    }
}
