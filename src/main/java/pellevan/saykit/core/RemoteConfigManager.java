/*
 * Keeps the SDK's current remote config in static state. It is loaded first from the file stored
 * for this app key and version, then from the backend. updateConfig uses a binary,
 * block-compressed format when the current config has a hash and the v2 path is not disabled, and
 * plain JSON otherwise. A result replaces currentConfig only after it parses; it is then applied
 * to the debug switches, tracked and written back to storage. Each caught failure is logged, sent
 * as an sk_exception analytics event and in most paths recorded in Crashlytics. It then becomes a
 * null result, so the config already held stays in use.
 */
package pellevan.saykit.core;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.google.firebase.Firebase;
import com.google.firebase.crashlytics.FirebaseCrashlyticsKt;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.io.CloseableKt;
import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import kotlinx.coroutines.BuildersKt;

import okhttp3.HttpUrl;

import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;
import okio.Source;

import org.brotli.dec.BrotliInputStream;

import pellevan.saykit.SayKitRemoteConfigUpdatedCallback;
import pellevan.saykit.util.NetworkError;
import pellevan.saypromo.ui.Durations;
import pellevan.shared.common.AppInfo;

public abstract class RemoteConfigManager {
    public static final String migrateUrl;
    public static final int defaultTimeoutSeconds;
    public static SayKitRemoteConfigUpdatedCallback updateCallback;
    public static RemoteConfig3 currentConfig;
    /**
     * Set at the end of updateConfig, even when the request or parsing failed.
     */
    public static boolean updateCompleted;
    public static boolean offlineMode;
    public static int retryCount;
    /**
     * True once a network-loaded config has been written to the config file.
     */
    public static boolean configPersisted;
    /**
     * True when the backend returned a non-empty body, even if that body then failed to parse.
     */
    public static boolean networkConfigLoaded;
    // Whether the updated callback is also called at init, once the config update there ends
    public static boolean callInInit;
    // Seconds of the last update requested by the game, for the request throttle
    public static int lastUpdateRequestTime;

    static {
        migrateUrl = "https://live.sdk-backend.example/live/migrate";
        defaultTimeoutSeconds = 5;
        // A freshly constructed config is installed at class load, so currentConfig is never null
        // before a load succeeds.
        RemoteConfig3 defaultConfig = new RemoteConfig3();
        currentConfig = defaultConfig;
    }

    public static void applyConfig(RemoteConfig3 cfg) {
        // The runtime debug level drives three things. debugEnabled is true for any non-zero
        // level. The level is cached under the sayKitDebugFlag key. The logger is enabled only
        // when both debugDefaultOn and debugEnabled hold.
        int debugInt = cfg.getRuntime().getDebug();
        DebugFlags.debugEnabled = debugInt != 0;
        LocalPrefsCache.INSTANCE.putInt(DebugFlags.debugFlagKey, debugInt);
        DebugFlags.getLogger().enabled = DebugFlags.debugDefaultOn && DebugFlags.debugEnabled;
        // Facebook app-event logging follows level 1 exactly. Level 2, for example, enables the
        // SDK logger but turns Facebook debug off.
        boolean debugLogging = debugInt == 1;
        if (debugLogging) {
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
            FacebookSdk.setIsDebugEnabled(true);
        } else {
            FacebookSdk.removeLoggingBehavior(LoggingBehavior.APP_EVENTS);
            FacebookSdk.setIsDebugEnabled(false);
        }
    }

    /**
     * The result may be the coroutine suspension marker, which callers must return unchanged.
     */
    public static Object callRemoteConfigUpdatedCallback(Continuation continuation) {
        return RemoteConfigCallbackCoroutine.callRemoteConfigUpdatedCallback(continuation);
    }

    /**
     * Each service getter looks its service up in ServiceLocator on every call rather than caching
     * it.
     */
    public static ErrorReporter getErrorReporter() {
        return (ErrorReporter) ServiceLocator.errorReporter.getValue();
    }

    public static ForwardingTimeProvider getAnalytics() {
        return (ForwardingTimeProvider) ServiceLocator.analytics.getValue();
    }

    public static SdkLogger getLogger() {
        return (SdkLogger) ServiceLocator.logger.getValue();
    }

    /**
     * Parses into a newly constructed config rather than into currentConfig, so a failed parse
     * leaves currentConfig untouched. Any exception yields null after it is logged, sent to
     * analytics and recorded in Crashlytics.
     */
    public static RemoteConfig3 parseConfig(String json) {
        try {
            RemoteConfig3 config = new RemoteConfig3();
            ConfigJson.mergeJson(config, json);
            return config;
        } catch (Throwable e) {
            getLogger().logThrowable("[RemoteConfigManager][deserializeConfig]", e);
            EventUtils.logEvent(getAnalytics(), "sk_exception",
                    false, false, null, null, 0, 0, 0, 0,
                    "[RemoteConfigManager][deserializeConfig]",
                    e.getMessage(), null, 2558);
            getErrorReporter().getClass();
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e);
            return null;
        }
    }

    // Layout: block count, then per block a compression tag, a byte length and the compressed JSON.
    public static int deserializeConfigBlocks(byte[] data, RemoteConfig3 target) throws IOException {
        // Every integer is four big-endian bytes, ByteBuffer's default order. Example: data
        // starting 00 00 00 01 holds one block. Its tag sits at bytes 4 to 7 and its length, say
        // 10, at bytes 8 to 11. Its content occupies bytes 12 to 21, leaving offset at 22 for any
        // next block. The return value is the number of blocks merged.
        byte[] countBytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            countBytes[i] = data[i];
        }
        int blockCount = ByteBuffer.wrap(countBytes).getInt();
        // A zero or negative count returns 0 and leaves target as passed. updateConfig still
        // treats this as success and installs target.
        if (blockCount <= 0) {
            return 0;
        }

        int offset = 4;
        for (int idx = 0; idx < blockCount; idx++) {
            byte[] tagBytes = new byte[4];
            for (int i = 0; i < 4; i++) {
                tagBytes[i] = data[offset + i];
            }
            int tag = ByteBuffer.wrap(tagBytes).getInt();
            // An unrecognised tag aborts with IllegalArgumentException. updateConfig catches it
            // and discards blocks already merged into its copy.
            CompressionType codec = CompressionType.Companion.create(tag);
            if (codec == null) {
                throw new IllegalArgumentException("Compression is not detected");
            }
            int sizeOffset = offset + 4;
            byte[] sizeBytes = new byte[4];
            for (int i = 0; i < 4; i++) {
                sizeBytes[i] = data[sizeOffset + i];
            }
            int blockSize = ByteBuffer.wrap(sizeBytes).getInt();
            // Skips the tag and length words together, so offset now points at the content.
            offset += 8;
            byte[] content = new byte[blockSize];
            // A length larger than the remaining bytes throws ArrayIndexOutOfBoundsException. As
            // with a bad tag, updateConfig then discards the whole response.
            for (int i = 0; i < blockSize; i++) {
                content[i] = data[offset + i];
            }

            String json;
            switch (codec) {
                case Brotli: {
                    ByteArrayInputStream stream = new ByteArrayInputStream(content);
                    json = Okio.buffer(Okio.source(new BrotliInputStream(stream))).readUtf8();
                    break;
                }
                case GZIP: {
                    Source source = Okio.source(new ByteArrayInputStream(content));
                    json = Okio.buffer(new GzipSource(source)).readUtf8();
                    break;
                }
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // Blocks merge in order into the same target, so a later block's values are applied
            // after an earlier one's.
            ConfigJson.mergeJson(target, json);
            offset += blockSize;
        }
        return blockCount;
    }

    /**
     * Returns the whole response body as UTF-8 text, or null on any failure. Every failure is
     * logged and sent as sk_exception, but only a NetworkError is also recorded in Crashlytics.
     */
    public static String postJsonToNetwork(HttpUrl url, long timeout, String jsonBody) {
        String info = "[RemoteConfigManager][postJsonToNetwork] url=" + url;
        getLogger().debug(info);
        try {
            return HttpClient.postJson(url, timeout, jsonBody).readUtf8();
        } catch (Throwable e) {
            getLogger().logThrowable(info, e);
            EventUtils.logEvent(getAnalytics(), "sk_exception",
                    false, false, null, null, 0, 0, 0, 0,
                    info, e.getMessage(), null, 2558);
            boolean isNetworkError = e instanceof NetworkError;
            if (isNetworkError) {
                getErrorReporter().getClass();
                FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e);
            }
            return null;
        }
    }

    /**
     * Posts with the default timeout of 5 seconds.
     */
    public static String postJsonToNetwork(HttpUrl url, String jsonBody) {
        // The seconds are converted to a Kotlin Duration, which Java code sees as a long.
        return postJsonToNetwork(url, DurationKt.toDuration(defaultTimeoutSeconds, DurationUnit.SECONDS), jsonBody);
    }

    public static void updateConfig() {
        // The binary path needs a non-empty hash in the current config and disable_rc_v2 not equal
        // to 1. For example, disable_rc_v2 of 1 or an empty hash takes the plain JSON path below.
        if (currentConfig.getRuntime().getDisable_rc_v2() != 1 && currentConfig.getRuntime().getHash().length() != 0) {
            // Binary block format
            HttpUrl url = ((ConfigUrlBuilder) ServiceLocator.configUrlBuilder.getValue()).buildConfigUrl();
            long startMillis = nowMillis();
            int defaultTimeout = defaultTimeoutSeconds;
            // A non-positive request_config_timeout falls back to the default. For example, 0 or
            // -3 gives 5 seconds, while 12 gives 12.
            int timeoutSeconds = currentConfig.getRuntime().getRequest_config_timeout() > 0
                    ? currentConfig.getRuntime().getRequest_config_timeout()
                    : defaultTimeout;
            // The argument to buildJson differs by path: 2 here and 1 on the plain JSON path.
            String requestBody = ((EventPayloadBuilder) ServiceLocator.configRequestBuilder.getValue()).buildJson(2);
            long timeout = DurationKt.toDuration(timeoutSeconds, DurationUnit.SECONDS);
            String info = "[RemoteConfigManager][getBytesWithPost] url=" + url;
            getLogger().debug(info);
            byte[] body;
            try {
                BufferedSource source = HttpClient.postJson(url, timeout, requestBody);
                // The source is closed on both paths through closeFinally. On a read error, that
                // error stays primary and any close failure is attached as suppressed.
                try {
                    body = source.readByteArray();
                } catch (Throwable readError) {
                    CloseableKt.closeFinally(source, readError);
                    throw readError;
                }
                CloseableKt.closeFinally(source, null);
            } catch (Throwable e) {
                getLogger().logThrowable(info, e);
                EventUtils.logEvent(getAnalytics(), "sk_exception",
                        false, false, null, null, 0, 0, 0, 0,
                        info, e.getMessage(), null, 2558);
                if (e instanceof NetworkError) {
                    getErrorReporter().getClass();
                    FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e);
                }
                body = null;
            }
            // A null body means the request failed, and currentConfig stays as it was.
            if (body != null) {
                if (body.length > 0) {
                    networkConfigLoaded = true;
                }
                long parseStartMillis = nowMillis();
                // Blocks merge into the object DeepCopy returns. currentConfig is reassigned only
                // after every block decodes, so a failure midway drops the partial merge.
                RemoteConfig3 parsed = currentConfig.DeepCopy();
                Integer blockCount;
                try {
                    blockCount = deserializeConfigBlocks(body, parsed);
                } catch (Throwable e) {
                    getLogger().logThrowable("[RemoteConfigManager][deserializeConfigBlocks]", e);
                    EventUtils.logEvent(getAnalytics(), "sk_exception",
                            false, false, null, null, 0, 0, 0, 0,
                            "[RemoteConfigManager][deserializeConfigBlocks]",
                            e.getMessage(), null, 2558);
                    getErrorReporter().getClass();
                    FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e);
                    blockCount = null;
                }
                if (blockCount != null) {
                    int blocks = blockCount;
                    // The new config is replaced, applied, tracked and persisted in this order, so
                    // the stored file matches the config just applied.
                    currentConfig = parsed;
                    applyConfig(parsed);
                    ConfigLoadTracker tracker = ConfigLoadTracker.INSTANCE;
                    // Two timings are passed, both whole milliseconds cast to int: total time
                    // since the request started and parse time since the body arrived. The block
                    // count and the new config's hash go with them.
                    ConfigLoadTracker.trackLoaded(
                            (int) (nowMillis()
                                    - startMillis),
                            blocks,
                            (int) (nowMillis()
                                    - parseStartMillis),
                            144, "config_loaded", "network", currentConfig.getRuntime().getHash(), tracker);
                    // The merged config is serialized back to JSON and saved for the next
                    // loadStoredConfig. A serialization or write failure leaves configPersisted
                    // unchanged.
                    File file = buildConfigFile(SayKitManager.INSTANCE.getConfig().getAppKey(),
                            ((AppInfo) ServiceLocator.appInfo.getValue()).getVersion().getName());
                    RemoteConfig3 config = currentConfig;
                    String json;
                    try {
                        json = ConfigJson.toJson(config);
                    } catch (Throwable e) {
                        getLogger().logThrowable("[RemoteConfigManager][serializeConfig]", e);
                        EventUtils.logEvent(getAnalytics(), "sk_exception",
                                false, false, null, null, 0, 0, 0, 0,
                                "[RemoteConfigManager][serializeConfig]",
                                e.getMessage(), null, 2558);
                        getErrorReporter().getClass();
                        FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e);
                        json = null;
                    }
                    // writeFileToStorage returns Unit on success and null on failure, and a null
                    // json short-circuits to null as well.
                    if ((json == null ? null : writeFileToStorage(file, json)) != null) {
                        configPersisted = true;
                    }
                }
            }
        } else {
            // Plain JSON format
            HttpUrl url = ((ConfigUrlBuilder) ServiceLocator.configUrlBuilder.getValue()).buildConfigUrl();
            long startMillis = nowMillis();
            int defaultTimeout = defaultTimeoutSeconds;
            int timeoutSeconds = currentConfig.getRuntime().getRequest_config_timeout() > 0
                    ? currentConfig.getRuntime().getRequest_config_timeout()
                    : defaultTimeout;
            String requestBody = ((EventPayloadBuilder) ServiceLocator.configRequestBuilder.getValue()).buildJson(1);
            // Request failures here are handled inside postJsonToNetwork, which logs them and
            // returns null.
            String json = postJsonToNetwork(url, DurationKt.toDuration(timeoutSeconds, DurationUnit.SECONDS), requestBody);
            if (json != null) {
                if (json.length() > 0) {
                    networkConfigLoaded = true;
                }
                // The response is parsed starting from a freshly constructed config, not merged
                // onto currentConfig as on the binary path.
                RemoteConfig3 parsed = parseConfig(json);
                if (parsed != null) {
                    currentConfig = parsed;
                    applyConfig(parsed);
                    ConfigLoadTracker tracker = ConfigLoadTracker.INSTANCE;
                    ConfigLoadTracker.trackLoaded(currentConfig.getRuntime().getDisable_rc_v2(),
                            (int) (nowMillis()
                                    - startMillis),
                            0, 152, "config_loaded", "network", "v1", tracker);
                    // The raw response text is stored, not a re-serialized config.
                    if (writeFileToStorage(buildConfigFile(SayKitManager.INSTANCE.getConfig().getAppKey(),
                            ((AppInfo) ServiceLocator.appInfo.getValue()).getVersion().getName()), json) != null) {
                        configPersisted = true;
                    }
                }
            }
        }
        // Runs after either path, whether or not a new config was accepted.
        updateCompleted = true;
    }

    private static long nowMillis() {
        // Whole milliseconds of the current duration; only differences between two calls are used,
        // as load and parse timings.
        return Durations.inWholeMilliseconds(CurrentDurationAccess.getCurrentDuration().getValue_UwyO8pc());
    }

    /**
     * Loads the config stored by the last network update of this app key and version; without a
     * stored (or readable) one the embedded default config stays in use until the network update.
     */
    public static void loadStoredConfig(String appKey, String version) {
        File file = buildConfigFile(appKey, version);
        getLogger().debug("[RemoteConfigManager][initFromEmbedded] file=" + file);
        if (!file.exists()) {
            return;
        }
        String json;
        try {
            // Read errors are logged and sent to analytics but, unlike parse errors, not recorded
            // in Crashlytics.
            json = Okio.buffer(Okio.source(file)).readUtf8();
        } catch (Throwable e) {
            getLogger().logThrowable("[RemoteConfigManager][initFromEmbedded]", e);
            EventUtils.logEvent(getAnalytics(), "sk_exception",
                    false, false, null, null, 0, 0, 0, 0,
                    "[RemoteConfigManager][initFromEmbedded]",
                    e.getMessage(), null, 2558);
            return;
        }
        RemoteConfig3 stored = parseConfig(json);
        if (stored != null) {
            currentConfig = stored;
            applyConfig(stored);
        }
    }

    public static File buildConfigFile(String appKey, String version) {
        // For app key abc and version 1.4.0 the name is config_abc_1.4.0.json. Each app version
        // keeps its own stored config, and a new version starts without one.
        String fileName = "config_" + appKey + '_' + version + ".json";
        return new File(((FileStore) ServiceLocator.fileStore.getValue()).rootDir, fileName);
    }

    /**
     * Returns Unit on success and null on failure instead of throwing, so callers test the result
     * for null.
     */
    public static Unit writeFileToStorage(File file, String content) {
        try {
            FileWriter.writeFile(file, content);
        } catch (Throwable e) {
            getLogger().logThrowable("[RemoteConfigManager][writeFileToStorage]", e);
            EventUtils.logEvent(getAnalytics(), "sk_exception",
                    false, false, null, null, 0, 0, 0, 0,
                    "[RemoteConfigManager][writeFileToStorage]",
                    e.getMessage(), null, 2558);
            getErrorReporter().getClass();
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e);
            return null;
        }
        return Unit.INSTANCE;
    }
}
