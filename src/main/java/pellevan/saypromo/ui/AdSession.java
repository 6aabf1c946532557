/*
 * Holds the fixed inputs of one ad session: a service config, a content source, a root directory,
 * a base URL, request params and click limits. The constructor stores each reference as given,
 * without checks or copies, and every field is final. Callers can read the public fields directly
 * or use the matching getters, which return the same objects.
 */
package pellevan.saypromo.ui;

import java.io.File;

import okhttp3.HttpUrl;

import org.jetbrains.annotations.NotNull;

public final class AdSession {

    @NotNull
    public final ConfigMarker service;

    public final ContentSource cacheStorage;

    public final File rootDir;

    @NotNull
    public final HttpUrl baseUrl;

    @NotNull
    public final ParamsMarker params;

    @NotNull
    public final ClickResult limits;

    public AdSession(@NotNull ConfigMarker service, ContentSource cacheStorage, File rootDir, @NotNull HttpUrl baseUrl, @NotNull ParamsMarker params, @NotNull ClickResult limits) {
        this.service = service;
        this.cacheStorage = cacheStorage;
        this.rootDir = rootDir;
        this.baseUrl = baseUrl;
        this.params = params;
        this.limits = limits;
    }

    public final ConfigMarker getService() {
        return service;
    }

    public final ContentSource getCacheStorage() {
        return cacheStorage;
    }

    public final File getRootDir() {
        return rootDir;
    }

    public final ParamsMarker getParams() {
        return params;
    }

    public final HttpUrl getBaseUrl() {
        return baseUrl;
    }

    public final ClickResult getLimits() {
        return limits;
    }
}
