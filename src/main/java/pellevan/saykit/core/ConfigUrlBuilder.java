/*
 * Builds the HTTPS URL used to fetch remote config, from the global app key and a random
 * cache-busting number. Geo lookups are passed straight through to the injected dependencies.
 */
package pellevan.saykit.core;

import kotlin.random.Random;

import okhttp3.HttpUrl;

import pellevan.shared.util.AnyKt;

public final class ConfigUrlBuilder implements ConfigProvider {
    public final ConfigProvider delegate;
    public final HttpUrl buildConfigUrl() {
        HttpUrl.Builder builder = new HttpUrl.Builder()
                .scheme("https")
                .host("app.sdk-backend.example")
                .addPathSegment("config");
        this.delegate.getGeoInfo().getClass();
        HttpUrl.Builder withAppKey = builder.addPathSegment(SayKitManager.INSTANCE.getConfig().getAppKey());
        // Random query parameter defeats caching
        return withAppKey
                .addQueryParameter("_", AnyKt.getAsString(Random.Default.nextInt(100000000, 900000000)))
                .build();
    }

    public ConfigUrlBuilder(AppDependencies deps) {
        this.delegate = deps;
    }
    @Override
    public final GeoInfo getGeoInfo() {
        return this.delegate.getGeoInfo();
    }
}
