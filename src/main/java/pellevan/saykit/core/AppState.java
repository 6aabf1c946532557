/*
 * Holds a snapshot of persistent user state and writes changes back. The constructor reads the
 * first-start flag and advertising id from SharedPreferences through the parent, and reads
 * currency and level from LocalPrefsCache, so the parent must already supply preferences at
 * construction. Duration getters re-read LocalPrefsCache on every call. Language, premium and
 * similar flags are read from the Storage singleton under its lock. Setters update the field and
 * then persist it.
 */
package pellevan.saykit.core;

import android.content.SharedPreferences;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import pellevan.saykit.SayKitLanguage;

public final class AppState implements Settings2, PreferencesHolder {
    public final PreferencesHolder parent;
    public String advertisingId;
    public boolean firstStart;
    public int hCurrency;
    public int level;
    public int sCurrency;

    public AppState(AppDependencies preferencesHolder) {
        this.parent = preferencesHolder;
        // Defaults to true when the key is absent, so a fresh install counts as a first start
        // until markFirstStartDone runs.
        this.firstStart = getPreferences().getBoolean("first_start", true);
        // These three values are read once here from LocalPrefsCache, not from the
        // SharedPreferences object used for the other fields.
        this.hCurrency = LocalPrefsCache.INSTANCE.getInt("SAYKIT_ANALYTIC_HCURRENCY");
        this.sCurrency = LocalPrefsCache.INSTANCE.getInt("SAYKIT_ANALYTIC_SCURRENCY");
        this.level = LocalPrefsCache.INSTANCE.getInt("SAYKIT_ANALYTIC_LEVEL");
        this.advertisingId = getPreferences().getString("advertising_id", null);
    }

    public final String getAdvertisingId() {
        return this.advertisingId;
    }

    /**
     * Re-reads the stored seconds on every call and wraps them as a Duration; the long return
     * value carries that Duration.
     */
    public final long getFirstStartDuration() {
        int seconds = LocalPrefsCache.INSTANCE.getInt("SAYKIT_FIRST_START_TIMESTAMP");
        Duration.Companion companion = kotlin.time.Duration.Companion;
        return DurationKt.toDuration(seconds, DurationUnit.SECONDS);
    }

    public final long getPlayingTime() {
        int seconds = LocalPrefsCache.INSTANCE.getInt("SAYKIT_PLAYING_TIME");
        Duration.Companion companion = kotlin.time.Duration.Companion;
        return DurationKt.toDuration(seconds, DurationUnit.SECONDS);
    }

    @Override
    public SharedPreferences getPreferences() {
        return this.parent.getPreferences();
    }

    public final boolean isFirstStart() {
        return this.firstStart;
    }

    public final SayKitLanguage getLanguage() {
        SayKitLanguage language;
        // Reads under Storage.INSTANCE's monitor, the same lock setUserId holds, so no reader sees
        // a change that is only partly applied.
        synchronized (Storage.INSTANCE) {
            language = Storage.INSTANCE.getOverriddenSystemLanguage();
        }
        return language;
    }

    /**
     * Whether the rate-app popup was already shown.
     */
    public final boolean isRateAppPopupShown() {
        boolean showRate;
        synchronized (Storage.INSTANCE) {
            showRate = Storage.INSTANCE.getRateAppPopupWasShowed();
        }
        return showRate;
    }

    public final boolean isPremium() {
        boolean premium;
        synchronized (Storage.INSTANCE) {
            premium = Storage.INSTANCE.getPremium();
        }
        return premium;
    }

    public final boolean isSmartUser() {
        boolean smartUser;
        synchronized (Storage.INSTANCE) {
            smartUser = Storage.INSTANCE.getSmartUser();
        }
        return smartUser;
    }

    /**
     * Clears the in-memory flag first and then persists it; apply() writes to disk asynchronously,
     * although the preferences object reflects the change at once.
     */
    public final void markFirstStartDone() {
        this.firstStart = false;
        getPreferences().edit().putBoolean("first_start", false).apply();
    }

    /**
     * Passing null removes the key from preferences, so the next construction reads null back.
     */
    public final void setAdvertisingId(String str) {
        this.advertisingId = str;
        getPreferences().edit().putString("advertising_id", str).apply();
    }

    /**
     * Sets the id and saves Storage inside one lock, so readers that lock on Storage see either
     * the old state or the saved new one.
     */
    public final void setUserId(String userId) {
        synchronized (Storage.INSTANCE) {
            Storage.INSTANCE.setIdfv(userId);
            Storage.INSTANCE.saveStorage();
        }
    }
}
