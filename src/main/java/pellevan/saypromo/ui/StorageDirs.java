/*
 * Captures the app's cache, files and external cache directories from a Context when constructed,
 * and keeps them as fields. It also forwards getContext to the given holder.
 */
package pellevan.saypromo.ui;

import android.content.Context;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pellevan.saypromo.HttpClientHolder;

public final class StorageDirs implements ContextProvider {

    public final ContextProvider contextProvider;

    public final File filesDir;

    public final File cacheDir;

    /**
     * Null when the external cache lookup failed or returned none.
     */
    public final File externalCacheDir;

    public StorageDirs(@NotNull HttpClientHolder contextProvider) {
        this.contextProvider = contextProvider;

        // contextProvider must be assigned before this point, because getContext reads it.
        cacheDir = getContext().getCacheDir();
        filesDir = getContext().getFilesDir();
        // Calls the method below once; later calls to that method query the Context again instead
        // of returning this field.
        externalCacheDir = getExternalCacheDir();
    }

    @Nullable
    public final File getExternalCacheDir() {
        // Any Throwable, including errors, is turned into null, so callers only have to handle
        // null.
        try {
            return contextProvider.getContext().getExternalCacheDir();
        } catch (Throwable exception) {
            return null;
        }
    }

    public final File getFilesDir() {
        return filesDir;
    }

    @Override
    public Context getContext() {
        return contextProvider.getContext();
    }
}
