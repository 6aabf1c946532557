/*
 * Keeps every shared SDK object behind a Kotlin lazy, so none is built until its first .value
 * read. The default lazy mode locks that first build, so concurrent first reads still get one
 * instance per process. Accessing the object itself only creates the Lazy wrappers. @JvmField
 * makes each Lazy a static field, and Java code calls getValue() on it. A factory that throws
 * leaves its Lazy unset, so the next read runs that factory again.
 */
package pellevan.saykit.core

import android.app.Application
import pellevan.shared.common.IdGenerator
import pellevan.shared.common.Md5Generator
import pellevan.shared.common.TimeDiffer
import pellevan.shared.platform.SettingsProperty

/**
 * The SDK's one dependency hub: each member is built once, on first read, by its factory.
 */
internal object ServiceLocator {
    /**
     * This is lateinit: reading it before anything assigns it throws
     * UninitializedPropertyAccessException. So it must be assigned before the first read of any
     * member whose factory uses the Application.
     */
    lateinit var application: Application
    @JvmField var needsAttach = true
    @JvmField var initPending = true

    /**
     * Most members pass a factory object that is itself the () -> T initializer. A lambda is used
     * where the value needs an argument, an instance() call or a cast.
     */
    @JvmField val appDependencies = lazy(AppDependenciesFactory)
    @JvmField val logger = lazy(SdkLoggerFactory)
    @JvmField val errorReporter = lazy(CrashReporterFactory)
    @JvmField val analytics = lazy(EventSinkFactory)
    @JvmField val dispatchers = lazy(CoroutineDispatchersProvider)
    @JvmField val mainScope = lazy(CoroutineScopeFactory2)
    @JvmField val backgroundScope = lazy(CoroutineScopeFactory22)
    @JvmField val appScope = lazy(CoroutineScopeProvider)
    /**
     * impressionScope and interstitialScope share CoroutineScopeFactory but are separate Lazy
     * instances, so the factory runs once for each. Whether they end up holding the same scope
     * depends on what the factory returns.
     */
    @JvmField val impressionScope = lazy(CoroutineScopeFactory)
    @JvmField val interstitialScope = lazy(CoroutineScopeFactory)
    @JvmField val currentDuration = lazy(CurrentDurationProvider2)
    @JvmField val currentDateTime = lazy(CurrentDateTimeProvider)
    @JvmField val appInfo = lazy(AppInfoProvider3)
    @JvmField val systemInfo = lazy(SystemInfoProvider3)
    @JvmField val systemInfoProvider = lazy(ForwardingSystemInfoFactory)
    /**
     * prefsHolder and appUpdateManager call instance() on their factory at first read, instead of
     * passing the factory as the initializer.
     */
    @JvmField val prefsHolder = lazy { StorageFactory3.instance() }
    @JvmField val sharedPreferences = lazy(SharedPrefsProvider2)
    @JvmField val fileStore = lazy(FileStoreFactory)
    @JvmField val walletStore = lazy(WalletFactory)
    @JvmField val initializer = lazy(MigrationManagerFactory)
    @JvmField val appState = lazy(AppStateProvider)
    /**
     * This is built from appDependencies.value, so the first read of dataStore also builds
     * appDependencies if it is not built yet. The same holds for every later member that wraps
     * appDependencies.value.
     */
    @JvmField val dataStore = lazy { DataStore(appDependencies.value) }
    @JvmField val remoteConfigAccess = lazy(RemoteConfigAccessFactory)
    @JvmField val configManager = lazy(ConfigManagerProvider)
    /**
     * StartupBootstrap.start() launches on appScope, so starting through this member also builds
     * appScope. The bootstrap's AtomicBoolean keeps the start-up work to one run, however often
     * start() or onStart() is called on this instance.
     */
    @JvmField val startup = lazy { createStartupBootstrap() }
    @JvmField val activityTracker = lazy(ActivityTrackerProvider)
    @JvmField val appLoadTimer = lazy(SecondaryFactory)
    @JvmField val advertisingIdLoader = lazy(AdvertisingIdLoaderFactory)
    @JvmField val deviceIdProvider = lazy(DeviceIdProviderFactory)
    @JvmField val deviceInfo = lazy(DeviceInfoFactory)
    @JvmField val playerIdManager = lazy(PlayerIdManagerProvider)
    @JvmField val userIdReporter = lazy(UserIdReporterFactory)
    @JvmField val endpointProvider = lazy(SayEndpointHolderFactory)
    @JvmField val appContext = lazy(AppContextForwarderFactory)
    @JvmField val appVersionProvider = lazy(AppVersionProviderFactory)
    @JvmField val sdkVersionReporter = lazy(SdkVersionReporterFactory)
    @JvmField val serviceProvider = lazy(ServiceFactory)
    @JvmField val countryCodeHolder = lazy(CountryCodeProviderFactory)
    @JvmField val liveUpdatesManager = lazy(LiveUpdatesManagerFactory)
    @JvmField val powerManager = lazy(PowerStateHandlerFactory)
    @JvmField val playerPrefsTracker = lazy(SchedulerFactory)
    @JvmField val coreComponents = lazy(ForwardingCoreComponentsProvider)
    @JvmField val languageManager = lazy(LocalizedSettingsProvider)
    @JvmField val localization = lazy(LocalizedMessagesProvider)
    @JvmField val rateAppManager = lazy(RateAppManagerFactory)
    @JvmField val playingTimeTracker = lazy(SessionTrackerFactory)
    @JvmField val thermalStateMonitor = lazy { createStateTracker() }
    @JvmField val facebookEventLogger = lazy(FacebookEventLoggerProvider)
    @JvmField val networkSession = lazy(StorageFactory2)
    @JvmField val pushTokenFetcher = lazy(CreatePushTokenFetcherLambda)
    @JvmField val activityProvider = lazy { createActivityFinder() }
    @JvmField val loaderController = lazy(LoaderControllerProvider)
    @JvmField val googleConsentController = lazy(ConsentControllerProvider)
    @JvmField val delegatingComponents = lazy(DelegatingComponentsProvider)
    @JvmField val geoInfo = lazy { GeoInfo() }
    @JvmField val remoteConfigsCleaner = lazy(CreateRemoteConfigsCleanerLambda)
    @JvmField val sayCatalogueAdapter = lazy(SayCatalogueAdapterProvider)
    @JvmField val adBannerManager = lazy(ServiceFactory3)
    @JvmField val configUrlBuilder = lazy(CreateConfigUrlBuilderLambda)
    @JvmField val consentStore = lazy(ConsentStoreProvider)
    @JvmField val jsonManager = lazy(JsonManagerProvider)
    @JvmField val gameKiller = lazy(GameKillerFactory)
    @JvmField val installReferrerHandler = lazy(InstallReferrerHandlerFactory)
    @JvmField val chromeTabsLauncher = lazy(ChromeTabsLauncherProvider)
    @JvmField val appUpdateManager = lazy { CoordinatorFactory.instance() }

    @JvmField val storageDirectories = lazy(StorageDirectoriesProvider)
    @JvmField val advertisingIdManager = lazy(AdvertisingIdProvider)
    @JvmField val advertisingClient = lazy { createAdvertisingClient() }
    /**
     * The cast types the Lazy as Lazy<SettingsProperty> rather than the concrete provider, so
     * callers see only the interface. timeDiffer, idGenerator, md5Generator and
     * disabledFeatureMarker are typed the same way.
     */
    @JvmField val settingsProperty = lazy { SettingsProvider() as SettingsProperty }
    @JvmField val deviceIdManager = lazy(DeviceIdManagerFactory)
    @JvmField val timeDiffer = lazy { TimeDifferProvider() as TimeDiffer }
    @JvmField val idGenerator = lazy { IdGeneratorFactory.instance() as IdGenerator }
    @JvmField val md5Generator = lazy { Md5Factory() as Md5Generator }
    @JvmField val dateTimeFormatter = lazy(DateTimeFormatterFactory)
    @JvmField val gson = lazy(GsonProvider2)
    @JvmField val componentDelegate = lazy(ComponentDelegateProvider)
    @JvmField val anrWatchdogHolder = lazy(AnrWatchdogHolderFactory)
    @JvmField val amazonAdLoader = lazy(AmazonAdLoaderFactory)
    @JvmField val dtbAdLoader = lazy(DtbAdLoaderFactory)
    @JvmField val externalBrowser = lazy(ExternalBrowserFactory)
    @JvmField val uncaughtExceptionHooks = lazy(UncaughtExceptionHooksFactory)
    @JvmField val sessionStore = lazy(SessionStoreProvider)
    @JvmField val emptyPlaceholder = lazy(EmptyPlaceholderProvider)
    @JvmField val placeholder = lazy(PlaceholderFactory)
    @JvmField val emptyMarker = lazy(EmptyMarkerProvider)
    @JvmField val emptyHolder2 = lazy(EmptyHolder2Factory)
    @JvmField val consentFlow = lazy(ConsentFlowFactory)
    @JvmField val installReferrerSource = lazy(InstallReferrerSourceProvider)
    @JvmField val appUpdateDialogManager = lazy(AppUpdateDialogManagerFactory)
    @JvmField val reviewRequester = lazy(ReviewRequesterFactory)
    @JvmField val disabledFeatureMarker = lazy { CreateDisabledFeatureMarkerLambda() as DisabledFeatureMarker }
    @JvmField val logProviderDelegate = lazy(LogProviderDelegateProvider)
    @JvmField val appServicesDelegate = lazy(AppServicesDelegateFactory)
    @JvmField val profileData = lazy(ProfileDataFactory)
    @JvmField val purchaseLogger = lazy(PurchaseLoggerFactory)
    @JvmField val counter = lazy(CounterProvider)
    /**
     * FirstStartGate through SupportPageOpener all receive the same AppDependencies object,
     * because appDependencies builds it only once.
     */
    @JvmField val firstStartGate = lazy { FirstStartGate(appDependencies.value) }
    @JvmField val installerInfo = lazy { InstallerInfoProvider(appDependencies.value) }
    @JvmField val delegatingRegistry = lazy { DelegatingRegistry(appDependencies.value) }
    @JvmField val catalogueEventBridge = lazy { CatalogueEventBridge(appDependencies.value) }
    @JvmField val appInfoDelegate = lazy { AppInfoDelegate(appDependencies.value) }
    @JvmField val componentProviderWrapper = lazy { ComponentProviderWrapper(appDependencies.value) }
    @JvmField val requestSender = lazy(RequestSenderFactory)
    @JvmField val sessionManager = lazy(SessionManagerFactory)
    @JvmField val sayKitVersion = lazy { SayKitVersion() }
    /**
     * SayPromo.Version.name is read when this value is first built, and the value then stays fixed
     * for the process.
     */
    @JvmField val sayPromoVersion = lazy { SayPromoVersion() }
    @JvmField val configRequestBuilder = lazy(NetworkFactory)
    @JvmField val processInfo = lazy(ProcessInfoHolderFactory)
    @JvmField val adBannerNativeLoader = lazy(AdBannerNativeLoaderFactory)
    @JvmField val bannerWebLoader = lazy(CreateBannerWebLoaderLambda)
    @JvmField val consentDialogController = lazy(ConsentDialogControllerProvider)
    @JvmField val loaderDialog = lazy(DefaultObjectFactory)
    @JvmField val liveUpdatesInteractor = lazy(LiveUpdatesInteractorFactory)
    @JvmField val liveUpdatesRepository = lazy(LiveUpdatesRepositoryFactory)
    @JvmField val liveUpdatesTimer = lazy(LiveUpdatesTimerFactory)
    @JvmField val supportPageOpener = lazy { SupportPageOpener(appDependencies.value) }
}
