/*
 * Looks up a named string in Android's secure settings, using the Context supplied by the injected
 * Dependencies.
 */
package pellevan.shared.platform;

import android.content.Context;
import android.provider.Settings;

import pellevan.shared.util.StringKt;

public final class SecureSettingsProperty implements SettingsProperty, SettingsProperty.Dependencies {
    public final Dependencies dependencies;

    @Override
    public Context getContext() {
        return dependencies.getContext();
    }

    public SecureSettingsProperty(Dependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final String get(String property) {
        // Returns null if getting the Context or the lookup throws. Otherwise the raw value,
        // possibly null, goes through trimOrNullIfBlank.
        String value;
        try {
            Context context = getContext();
            value = Settings.Secure.getString(context.getContentResolver(), property);
        } catch (Throwable e) {
            return null;
        }
        return StringKt.trimOrNullIfBlank(value);
    }
}
