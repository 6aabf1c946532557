/*
 * Exposes the main SharedPreferences instance.
 */
package pellevan.saykit.core;

import android.content.SharedPreferences;

public interface PreferencesHolder {
    SharedPreferences getPreferences();
}
