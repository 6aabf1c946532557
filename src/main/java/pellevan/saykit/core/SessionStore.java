/*
 * Reads the last session id and the last time string from settings preferences once, at
 * construction, and writes new values back through apply(). Values that are read pass through
 * StringKt.trimOrNullIfBlank.
 */
package pellevan.saykit.core;

import android.content.SharedPreferences;

import pellevan.shared.util.StringKt;

public final class SessionStore implements EmptyPlugin, SettingsPreferencesHolder {
    public final SettingsPreferencesHolder parent;
    /**
     * A snapshot from construction: saveLastSession does not update this final field, so it keeps
     * the value that was stored before this instance was created.
     */
    public final String lastSession;
    public final String lastTime;

    public SessionStore(AppDependencies parent) {
        this.parent = parent;
        // getSettingsPreferences goes through parent, so parent must be assigned before these
        // reads.
        this.lastSession = readTrimmedString(getSettingsPreferences(), "SAYKIT_LAST_SESSION");
        this.lastTime = readTrimmedString(getSettingsPreferences(), "SAYKIT_LAST_TIME");
    }

    /**
     * Writes asynchronously through apply(); lastTime still holds the value read at construction.
     */
    public final void saveLastTime(String str) {
        SharedPreferences.Editor edit = getSettingsPreferences().edit();
        edit.putString("SAYKIT_LAST_TIME", str);
        edit.apply();
    }

    @Override // pellevan.saykit.core.SettingsPreferencesHolder
    public SharedPreferences getSettingsPreferences() {
        return parent.getSettingsPreferences();
    }

    public static String readTrimmedString(SharedPreferences sharedPreferences, String str) {
        String string = sharedPreferences.getString(str, null);
        // An absent key yields null without calling the trim helper.
        if (string == null) {
            return null;
        }
        return StringKt.trimOrNullIfBlank(string);
    }

    public final void saveLastSession(String str) {
        SharedPreferences.Editor edit = getSettingsPreferences().edit();
        edit.putString("SAYKIT_LAST_SESSION", str);
        edit.apply();
    }
}
