/*
 * Keeps an int cache version in memory and mirrors each change to the SayPromo SharedPreferences
 * under version_cache. The constructor loads the stored value, defaulting to 0, and writes it
 * back.
 */
package pellevan.saypromo.ui;

import android.content.Context;
import android.content.SharedPreferences;

public final class CacheVersionStore implements CacheVersionHolder, ContextProvider {
    public final SharedPreferences preferences;
    public final ContextProvider contextProvider;

    public int version;

    // region Init
    public CacheVersionStore(pellevan.saypromo.HttpClientHolder contextProvider) {
        // Must be assigned before getContext is called, because getContext delegates to it.
        this.contextProvider = contextProvider;

        Context context = this.getContext();
        this.preferences = context.getSharedPreferences("SayPromo", Context.MODE_PRIVATE);

        int version = preferences.getInt("version_cache", 0);
        this.setVersion(version);
    }
    // endregion

    // region Public Methods
    public final synchronized void setVersion(int version) {
        this.version = version;
        // apply writes asynchronously, so the field changes at once while the disk write may lag.
        preferences.edit().putInt("version_cache", version).apply();
    }
    // endregion

    // region ContextProvider Implementation
    @Override
    public final Context getContext() {
        return contextProvider.getContext();
    }
    // endregion
}
