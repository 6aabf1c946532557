package pellevan.saykit.core;

import android.content.SharedPreferences;

/**
 * Exposes the SharedPreferences used for settings.
 */
public interface SettingsPreferencesHolder {
    SharedPreferences getSettingsPreferences();
}
