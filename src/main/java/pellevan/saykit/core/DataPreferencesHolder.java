package pellevan.saykit.core;

import android.content.SharedPreferences;

/**
 * Exposes the SharedPreferences used for stored data.
 */
public interface DataPreferencesHolder {
    SharedPreferences getDataPreferences();
}
