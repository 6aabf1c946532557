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

// Every dependency is taken from the lazily built instances held by ServiceRegistry.
internal class AppDependencies : 
    AdComponents,
    ApplicationComponents,
    ContextHolder3,
    ContextLogNetwork,
    AdServices,
    LogNetworkProvider,
    AdvertisingClient.Dependencies,
    AdvertisingDependencies,
    AdvertisingIdManager.Dependencies,
    DataPreferencesHolder,
    AppRuntime,
    ContextHolder,
    AppInfo.Dependencies,
    TrackingProvider,
    AppComponents4,
    AppInfoProvider2,
    ContextSource,
    ApplicationProvider2,
    ActivityContextProvider,
    ComponentSource,
    AppComponents2,
    ContextProvider5,
    ConfigComponents,
    CurrentDateTime.Dependencies,
    SessionContext,
    SchedulerProvider,
    DeviceComponents,
    DeviceIdManager.Dependencies,
    SystemInfoProvider,
    AppServices3,
    ContextProvider6,
    TimeAndScopeProvider,
    ContextHolder2,
    AppComponent,
    BrowserDependencies,
    AppContextProvider,
    ConfigHolder,
    LifecycleHolder,
    ContextProvider,
    SettingsHolder,
    ScopedLogger,
    ModuleComponents,
    ContextAndCoroutines,
    AppContext,
    ServiceHolder,
    ExtendedServices,
    ContextProvider3,
    PlatformProvider,
    JsonProvider,
    ConfigSource,
    SdkComponents,
    SettingsPreferencesHolder,
    ServiceLocator,
    AppServices2,
    TimerServices,
    CoreServices2,
    CoreServices3,
    CoroutineContextsProvider,
    AppContext2,
    ConfigProvider2,
    SystemInfoProvider2,
    ServiceProvider,
    AppDependencies2,
    ServiceHolder2,
    CoreServices,
    MetricsServices,
    PlayingTimeSource,
    ContextComponents,
    ScheduledTask,
    ScopedComponents,
    ContextProvider7,
    ServiceProvider2,
    ScopeProvider,
    ConfigProvider,
    AppComponents,
    ContextProvider4,
    ComponentRegistry,
    ServiceComponents,
    SayPromo.Dependencies,
    ProviderHub,
    SettingsProperty.Dependencies,
    JsonManager.Dependencies,
    SharedDependencies,
    CommonDependencies,
    PreferencesHolder,
    ContextProvider2,
    AppInfoProvider,
    ComponentProvider,
    ServiceLocator2,
    SessionComponents,
    LogProvider,
    SystemInfo.Dependencies,
    TimeDiffer.Dependencies,
    CurrentDurationProvider,
    AppComponents3,
    SdkComponents2,
    ServicesProvider
{
    // Each member is a get() accessor, not a stored field, so every read goes back to
    // ServiceRegistry and returns whatever instance it holds at that moment; nothing is captured
    // when this object is constructed.
    override val placeholder: Placeholder get() = ServiceRegistry.placeholder
    // Because these are getters, building an AppDependencies never forces any service to be
    // created; a service is only touched when a consumer first reads the matching property.
    override val eventTracker: EventTracker get() = ServiceRegistry.eventTracker
    override val rateManager: RateManager get() = ServiceRegistry.rateManager
    override val walletStore: WalletStore get() = ServiceRegistry.walletStore
    override val firebaseConfig: FirebaseConfig get() = ServiceRegistry.firebaseConfig
    override val deviceSettingsProvider: DeviceSettingsProvider get() = ServiceRegistry.deviceSettingsProvider
    override val feedRepository: FeedRepository get() = ServiceRegistry.feedRepository
    override val sessionManager: SessionManager get() = ServiceRegistry.sessionManager
    override val purchaseTracker: PurchaseTracker get() = ServiceRegistry.purchaseTracker
    override val adBannerNativeLoader: AdBannerNativeLoader get() = ServiceRegistry.adBannerNativeLoader
    override val appBundleInfoProvider: AppBundleInfoProvider get() = ServiceRegistry.appBundleInfoProvider
    override val deviceTokenProvider: DeviceTokenProvider get() = ServiceRegistry.deviceTokenProvider
    override val consentFlowHttpClient: ConsentFlowHttpClient get() = ServiceRegistry.consentFlowHttpClient
    override val appStartProvider: AppStartProvider get() = ServiceRegistry.appStartProvider
    override val liveUpdatesRepository: LiveUpdatesRepository get() = ServiceRegistry.liveUpdatesRepository
    override val advertisingIdLoader: AdvertisingIdLoader get() = ServiceRegistry.advertisingIdLoader
    override val geoInfoProvider: GeoInfoProvider get() = ServiceRegistry.geoInfoProvider
    // Consumers that need scheduling read it here, so they share the one scheduler the registry
    // holds rather than each making its own.
    override val scheduler: Scheduler get() = ServiceRegistry.scheduler
    override val settingsStorage: SettingsStorage get() = ServiceRegistry.settingsStorage
    override val idfaProvider: IdfaProvider get() = ServiceRegistry.idfaProvider
    override val policyValidator: PolicyValidator get() = ServiceRegistry.policyValidator
    override val serverTimestampProvider: ServerTimestampProvider get() = ServiceRegistry.serverTimestampProvider
    override val dtbAdLoader: DtbAdLoader get() = ServiceRegistry.dtbAdLoader
    override val unityHeartbeat: UnityHeartbeat get() = ServiceRegistry.unityHeartbeat
    override val appVersionProvider: AppVersionProvider get() = ServiceRegistry.appVersionProvider
    override val marketingConsentTracker: MarketingConsentTracker get() = ServiceRegistry.marketingConsentTracker
    override val masterValue: MasterValue get() = ServiceRegistry.masterValue
    override val eventSender: EventSender get() = ServiceRegistry.eventSender
    override val eventNotifier: EventNotifier get() = ServiceRegistry.eventNotifier
    override val randomNumberProvider: RandomNumberProvider get() = ServiceRegistry.randomNumberProvider
    override val firebaseTokenProvider: FirebaseTokenProvider get() = ServiceRegistry.firebaseTokenProvider
    override val openChannelLink: OpenChannelLink get() = ServiceRegistry.openChannelLink
    override val catalogue: Catalogue get() = ServiceRegistry.catalogue
    override val hasInternetConnection: HasInternetConnection get() = ServiceRegistry.hasInternetConnection
    override val debugSettings: DebugSettings get() = ServiceRegistry.debugSettings
    override val packageInfoGetter: PackageInfoGetter get() = ServiceRegistry.packageInfoGetter
    override val deviceIdProvider: DeviceIdProvider get() = ServiceRegistry.deviceIdProvider
    override val postbackChecker: PostbackChecker get() = ServiceRegistry.postbackChecker
    override val expressAdsDispatcher: ExpressAdsDispatcher get() = ServiceRegistry.expressAdsDispatcher
    override val moreAppIconsProvider: MoreAppIconsProvider get() = ServiceRegistry.moreAppIconsProvider
    override val advertisingClient: AdvertisingClient get() = ServiceRegistry.advertisingClient
    override val advertisingIdManager: AdvertisingIdManager get() = ServiceRegistry.advertisingIdManager
    override val appInfo: AppInfo get() = ServiceRegistry.appInfo
    // The property named context is served from appContext in the registry, so callers that ask
    // for a context through these interfaces get that one.
    override val context: Context get() = ServiceRegistry.appContext
    // Dispatchers come from one shared source; code such as the banner shutdown switches to
    // mainDispatcher taken from here.
    override val coroutineContexts: CoroutineDispatchers get() = ServiceRegistry.coroutineContexts
    override val countryCode: CountryCode get() = ServiceRegistry.countryCode
    override val currentDateTime: CurrentDateTime get() = ServiceRegistry.currentDateTime
    override val currentDuration: CurrentDuration get() = ServiceRegistry.currentDuration
    override val dateTimeFormatter: DateTimeFormatter get() = ServiceRegistry.dateTimeFormatter
    override val deviceIdManager: DeviceIdManager get() = ServiceRegistry.deviceIdManager
    override val idGenerator: IdGenerator get() = ServiceRegistry.idGenerator
    override val md5Generator: Md5Generator get() = ServiceRegistry.md5Generator
    override val settingsProperty: SettingsProperty get() = ServiceRegistry.settingsProperty
    override val sharedJsonManager: JsonManager get() = ServiceRegistry.sharedJsonManager
    override val systemInfo: SystemInfo get() = ServiceRegistry.systemInfo
    override val timeDiffer: TimeDiffer get() = ServiceRegistry.timeDiffer
    override val apiKeyProvider: ApiKeyProvider get() = ServiceRegistry.apiKeyProvider
    override val messages: Messages get() = ServiceRegistry.messages
    override val eventFile: EventFile get() = ServiceRegistry.eventFile
    // One Gson instance serves every interface that asks for gson.
    override val gson: Gson get() = ServiceRegistry.gson
    override val billing: Billing get() = ServiceRegistry.billing
    override val androidPackage: AndroidPackage get() = ServiceRegistry.androidPackage
    override val skadnetworks: Skadnetworks get() = ServiceRegistry.skadnetworks
    override val liveUpdatesTimer: LiveUpdatesTimer get() = ServiceRegistry.liveUpdatesTimer
    override val idChecker: IdChecker get() = ServiceRegistry.idChecker
    override val logNetwork: LogNetwork get() = ServiceRegistry.logNetwork
    override val assetProvider: AssetProvider get() = ServiceRegistry.assetProvider
    override val packageManagerGetter: PackageManagerGetter get() = ServiceRegistry.packageManagerGetter
    override val appLovinInitializer: AppLovinInitializer get() = ServiceRegistry.appLovinInitializer
    override val installReferrerMonitor: InstallReferrerMonitor get() = ServiceRegistry.installReferrerMonitor
    // Two scopes are exposed: coroutineScope and backgroundScope map to different registry
    // entries, so work launched on one is not tied to the other.
    override val coroutineScope: CoroutineScope get() = ServiceRegistry.coroutineScope
    override val interstitial: Interstitial get() = ServiceRegistry.interstitial
    override val jsonFileReader: JsonFileReader get() = ServiceRegistry.jsonFileReader
    override val banner: Banner get() = ServiceRegistry.banner
    override val externalBrowser: ExternalBrowser get() = ServiceRegistry.externalBrowser
    override val blacklistProvider: BlacklistProvider get() = ServiceRegistry.blacklistProvider
    // Kept apart from coroutineScope; consumers pick this one by name.
    override val backgroundScope: CoroutineScope get() = ServiceRegistry.backgroundScope
    // Both application and context are forwarded, and they come from separate registry entries.
    override val application: Application get() = ServiceRegistry.application
    override val programStateStorage: ProgramStateStorage get() = ServiceRegistry.programStateStorage
    override val zendeskToken: ZendeskToken get() = ServiceRegistry.zendeskToken
    override val platformBillingChecker: PlatformBillingChecker get() = ServiceRegistry.platformBillingChecker
    override val adService: AdService get() = ServiceRegistry.adService
    override val chromeTabsLauncher: ChromeTabsLauncher get() = ServiceRegistry.chromeTabsLauncher
    override val moreAppIconsUrlProvider: MoreAppIconsUrlProvider get() = ServiceRegistry.moreAppIconsUrlProvider
    override val isDebugProvider: IsDebugProvider get() = ServiceRegistry.isDebugProvider
    override val notificatorProvider: NotificatorProvider get() = ServiceRegistry.notificatorProvider
    // dataPreferences and settingsPreferences are both SharedPreferences but separate registry
    // entries; swapping them would mix the two stores.
    override val dataPreferences: SharedPreferences get() = ServiceRegistry.dataPreferences
    override val consentFlow: ConsentFlow get() = ServiceRegistry.consentFlow
    override val dtbInformation: DtbInformation get() = ServiceRegistry.dtbInformation
    override val pacifier: Pacifier get() = ServiceRegistry.pacifier
    // Separate from dataPreferences above; keep the names matched to the right registry entry.
    override val settingsPreferences: SharedPreferences get() = ServiceRegistry.settingsPreferences
    override val attributionMaker: AttributionMaker get() = ServiceRegistry.attributionMaker
    override val notificationScheduler: NotificationScheduler get() = ServiceRegistry.notificationScheduler
}
