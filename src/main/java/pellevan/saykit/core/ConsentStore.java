/*
 * Writes a consent flag into the data preferences obtained from its parent.
 */
package pellevan.saykit.core;

import android.content.SharedPreferences;

public final class ConsentStore implements EmptyCapability, DataPreferencesHolder {
    public final DataPreferencesHolder parent;

    public ConsentStore(AppDependencies parent) {
        this.parent = parent;
    }

    /**
     * Stores the value "1" under the legitimate-interest key; apply() persists asynchronously, and
     * repeated calls overwrite the same value.
     */
    public final void saveLegitimateInterest() {
        SharedPreferences.Editor edit = getDataPreferences().edit();
        edit.putString("aps_gdpr_pub_pref_li", "1");
        edit.apply();
    }

    @Override // pellevan.saykit.core.DataPreferencesHolder
    public SharedPreferences getDataPreferences() {
        return parent.getDataPreferences();
    }
}
