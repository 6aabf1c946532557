/*
 * Builds the cross-promotion object graph on demand. Each field wraps one part in a kotlin.Lazy
 * whose provider or lambda receives this component. A part built later can therefore ask the
 * component for the parts it needs, and those are built in turn on their first getter call. The
 * getters implement HttpClientHolder, several under two names that return one instance. Services
 * such as app info, ids and time are forwarded from the Dependencies given to the constructor, not
 * cached here. LazyKt.lazy with one argument locks the first build, so concurrent callers share
 * one instance of each part.
 */
package pellevan.saypromo;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.OkHttpClient;
import pellevan.saypromo.ui.AdLoadController;
import pellevan.saypromo.ui.AdRequestLoader;
import pellevan.saypromo.ui.AdSessionApi;
import pellevan.saypromo.ui.AppSettings;
import pellevan.saypromo.ui.Base64Codec;
import pellevan.saypromo.ui.CacheVersionStore;
import pellevan.saypromo.ui.AdLoader;
import pellevan.saypromo.ui.CoroutineContexts;
import pellevan.saypromo.ui.DeviceInfo;
import pellevan.saypromo.ui.DiskSpaceGuard;
import pellevan.saypromo.ui.DiskSpaceProvider;
import pellevan.saypromo.ui.DiskSpaceReader;
import pellevan.saypromo.ui.EventTracker;
import pellevan.saypromo.ui.HttpFetch;
import pellevan.saypromo.ui.HttpFetcher;
import pellevan.saypromo.ui.ImageLoader;
import pellevan.saypromo.ui.IdStorage;
import pellevan.saypromo.ui.ImpressionSender;
import pellevan.saypromo.ui.LoggerRegistry;
import pellevan.saypromo.ui.Network;
import pellevan.saypromo.ui.PlacementRepository;
import pellevan.saypromo.ui.PlayableFileCache;
import pellevan.saypromo.ui.PromoParser;
import pellevan.saypromo.ui.PromoResponseParser;
import pellevan.saypromo.ui.RequestQueue;
import pellevan.saypromo.ui.SessionApi;
import pellevan.saypromo.ui.SessionStore;
import pellevan.saypromo.ui.StateMachine;
import pellevan.saypromo.ui.StreamOperations;
import pellevan.saypromo.ui.StreamTransfer;
import pellevan.saypromo.ui.UrlFetcher;
import pellevan.saypromo.ui.ViewFactory;
import pellevan.shared.common.AppInfo;
import pellevan.shared.common.DateTimeFormatter;
import pellevan.shared.common.IdGenerator;
import pellevan.shared.common.TimeDiffer;
import pellevan.shared.manager.AdvertisingIdManager;
import pellevan.shared.manager.DeviceIdManager;
import pellevan.shared.manager.JsonManager;
import pellevan.shared.platform.CurrentDuration;

/**
 * The saypromo object graph: each part is built once, on first use, by its provider, from the
 * shared dependencies handed in.
 */
public final class Component implements HttpClientHolder {
    /**
     * This is assigned in the constructor body, which runs after every field initializer below.
     * The providers only keep this and read it later, at the first getValue(), when it is already
     * set. A provider that read dependencies in its own constructor would see null.
     */
    public final SayPromo.Dependencies dependencies;

    /**
     * The SayPromo instance for this component, built by its provider from this component on first
     * read.
     */
    public final Lazy<SayPromo> sayPromo = LazyKt.lazy(new PromoRegistryProvider(this));
    public final Lazy<OkHttpClient> client = LazyKt.lazy(new HttpClientProvider(this));
    public final Lazy<CoroutineContexts> coroutineContexts = LazyKt.lazy(new DispatchersProvider(this));
    /**
     * CoroutineScopeProvider.INSTANCE is one shared initializer object, but each Component holds
     * its own Lazy, so the initializer runs once per component.
     */
    public final Lazy<CoroutineScope> scope = LazyKt.lazy(CoroutineScopeProvider.INSTANCE);
    public final Lazy<HttpFetcher> httpLoader = LazyKt.lazy(() -> new HttpFetcher(this));
    public final Lazy<UrlFetcher> urlFetcher = LazyKt.lazy(() -> new UrlFetcher(this));
    public final Lazy<RequestQueue> requestQueue = LazyKt.lazy(() -> new RequestQueue(this));
    public final Lazy<PlacementRepository> placementRepository = LazyKt.lazy(new PlacementRepositoryProvider(this));
    public final Lazy<StateMachine> stateMachine = LazyKt.lazy(new StateMachineProvider(this));
    /**
     * getDeviceInfo hands out this EventTracker as the DeviceInfo the interface asks for.
     */
    public final Lazy<EventTracker> deviceInfo = LazyKt.lazy(new EventTrackerProvider(this));
    public final Lazy<IdStorage> idStorage = LazyKt.lazy(IdStorageProvider.INSTANCE);
    /**
     * Parts made by a constructor reference (Base64Codec, StreamTransfer, DiskSpaceReader,
     * SessionStore, AppSettings) take nothing from the component. The parts built with this can
     * reach other parts through it.
     */
    public final Lazy<Base64Codec> base64Codec = LazyKt.lazy(Base64Codec::new);
    public final Lazy<PromoResponseParser> parser = LazyKt.lazy(() -> new PromoResponseParser(this));
    public final Lazy<AdRequestLoader> requester = LazyKt.lazy(() -> new AdRequestLoader(this));
    public final Lazy<ImpressionSender> sender = LazyKt.lazy(new ImpressionSenderProvider(this));
    public final Lazy<AdLoader> loader = LazyKt.lazy(new AdLoaderProvider(this));
    public final Lazy<Network> network = LazyKt.lazy(new NetworkMonitorProvider(this));
    public final Lazy<LoggerRegistry> eventLogger = LazyKt.lazy(new LoggerRegistryProvider(this));
    public final Lazy<AdLoadController> loadController = LazyKt.lazy(new AdLoadControllerProvider(this));
    public final Lazy<PlayableFileCache> playableFileCache = LazyKt.lazy(() -> new PlayableFileCache(this));
    public final Lazy<CacheVersionStore> settings = LazyKt.lazy(() -> new CacheVersionStore(this));
    public final Lazy<DiskSpaceGuard> spaceGuard = LazyKt.lazy(() -> new DiskSpaceGuard(this));
    public final Lazy<StreamTransfer> streamOperations = LazyKt.lazy(StreamTransfer::new);
    public final Lazy<DiskSpaceReader> index = LazyKt.lazy(DiskSpaceReader::new);
    public final Lazy<SessionStore> sessionStore = LazyKt.lazy(SessionStore::new);
    public final Lazy<SessionApi> sessionApi = LazyKt.lazy(() -> new SessionApi(this));
    public final Lazy<ViewFactory> viewFactory = LazyKt.lazy(ViewFactoryProvider.INSTANCE);
    public final Lazy<AppSettings> appSettings = LazyKt.lazy(AppSettings::new);
    public final Lazy<ImageLoader> imageLoader = LazyKt.lazy(() -> new ImageLoader(this));

    /**
     * The constructor builds nothing but the Lazy wrappers; the first getter call decides when
     * each part is created.
     */
    public Component(SayPromo.Dependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override public Context getContext() { return dependencies.getContext(); }
    @Override public OkHttpClient getClient() { return client.getValue(); }
    @Override public CoroutineScope getScope() { return scope.getValue(); }
    /**
     * getCoroutineContexts and getDispatchers return the same instance. So do getFetcher and
     * getUrlFetcher, getIdStorage and getFlags, getParser and getPromoParser, and
     * playableFileCache() and getLocation. Every interface of HttpClientHolder that asks for one
     * of these therefore shares a single object.
     */
    @Override public CoroutineContexts getCoroutineContexts() { return coroutineContexts.getValue(); }
    @Override public CoroutineContexts getDispatchers() { return coroutineContexts.getValue(); }
    @Override public UrlFetcher getFetcher() { return urlFetcher.getValue(); }
    @Override public UrlFetcher getUrlFetcher() { return urlFetcher.getValue(); }
    @Override public HttpFetch getHttpLoader() { return httpLoader.getValue(); }
    @Override public RequestQueue getRequestQueue() { return requestQueue.getValue(); }
    @Override public PlacementRepository getPlacementRepository() { return placementRepository.getValue(); }
    @Override public StateMachine getStateMachine() { return stateMachine.getValue(); }
    @Override public DeviceInfo getDeviceInfo() { return deviceInfo.getValue(); }
    @Override public IdStorage getIdStorage() { return idStorage.getValue(); }
    @Override public IdStorage getFlags() { return idStorage.getValue(); }
    @Override public Base64Codec getBase64Codec() { return base64Codec.getValue(); }
    @Override public PromoParser getParser() { return parser.getValue(); }
    @Override public PromoParser getPromoParser() { return parser.getValue(); }
    @Override public AdRequestLoader getRequester() { return requester.getValue(); }
    @Override public ImpressionSender getSender() { return sender.getValue(); }
    @Override public Network getNetwork() { return network.getValue(); }
    @Override public LoggerRegistry getEventLogger() { return eventLogger.getValue(); }
    @Override public AdLoader getLoader() { return loader.getValue(); }
    @Override public AdLoadController getLoadController() { return loadController.getValue(); }
    @Override public PlayableFileCache playableFileCache() { return playableFileCache.getValue(); }
    @Override public PlayableFileCache getLocation() { return playableFileCache.getValue(); }
    /**
     * getSettings, getIndex and getStreamOperations return the concrete CacheVersionStore,
     * DiskSpaceReader and StreamTransfer under the types these getters declare.
     */
    @Override public CacheVersionStore getSettings() { return settings.getValue(); }
    @Override public DiskSpaceGuard getSpaceGuard() { return spaceGuard.getValue(); }
    @Override public StreamOperations getStreamOperations() { return streamOperations.getValue(); }
    @Override public DiskSpaceProvider getIndex() { return index.getValue(); }
    @Override public AdSessionApi getSessionApi() { return sessionApi.getValue(); }
    /**
     * The component is its own service bundle, so getServices returns this same object.
     */
    @Override public HttpClientHolder getServices() { return this; }
    /**
     * getAdHolder and getImageLoader return the Lazy itself, not its value. The caller therefore
     * chooses when, or whether, the session store and image loader are built.
     */
    @Override public Lazy<SessionStore> getAdHolder() { return sessionStore; }
    @Override public Lazy<ImageLoader> getImageLoader() { return imageLoader; }
    @Override public ViewFactory getViewFactory() { return viewFactory.getValue(); }
    @Override public AppSettings getAppSettings() { return appSettings.getValue(); }
    /**
     * These getters forward to dependencies on every call. Whether each call returns the same
     * object is up to the Dependencies implementation; DependenciesImpl builds each one once, by
     * lazy.
     */
    @Override public AdvertisingIdManager getAdvertisingIdManager() { return dependencies.getAdvertisingIdManager(); }
    @Override public AppInfo getAppInfo() { return dependencies.getAppInfo(); }
    @Override public CurrentDuration getCurrentDuration() { return dependencies.getCurrentDuration(); }
    @Override public DateTimeFormatter getDateTimeFormatter() { return dependencies.getDateTimeFormatter(); }
    @Override public DeviceIdManager getDeviceIdManager() { return dependencies.getDeviceIdManager(); }
    @Override public IdGenerator getIdGenerator() { return dependencies.getIdGenerator(); }
    @Override public TimeDiffer getTimeDiffer() { return dependencies.getTimeDiffer(); }
    @Override public JsonManager getSharedJsonManager() { return dependencies.getSharedJsonManager(); }
}
