/*
 * Measures the on-disk size of the player-preferences XML file and reports it as an analytics
 * event. The dependency getters forward to the parent that supplies the directories, profile,
 * logger and analytics.
 */
package pellevan.saykit.core;

import java.io.File;

public final class PlayerPrefsTracker implements MetricsServices {
    public final MetricsServices parent;

    public PlayerPrefsTracker(AppDependencies parent) {
        this.parent = parent;
    }

    @Override
    public ForwardingTimeProvider getAnalytics() {
        return this.parent.getAnalytics();
    }

    @Override
    public ProfileData getProfile() {
        return this.parent.getProfile();
    }

    @Override
    public AdMarker getMetrics() {
        return this.parent.getMetrics();
    }

    @Override
    public SdkLogger getLogger() {
        return this.parent.getLogger();
    }

    public final void trackPlayerPrefsSize() {
        getLogger().debug("[PlayerPrefs][trackSize]");
        // The path is sharedPrefsDir/<preferencesName>.xml; getMetrics must return a
        // StorageDirectories, or the cast throws.
        File file = new File(((StorageDirectories) getMetrics()).sharedPrefsDir, getProfile().preferencesName + ".xml");
        // A missing file counts as 0 bytes instead of failing.
        long length = file.exists() ? file.length() : 0L;
        getLogger().debug("[PlayerPrefs][track] file=" + file + ", length=" + length);
        // Size in kilobytes.
        int i = (int) (length / ((long) 1024));
        // Integer division floors the size: a 2,047-byte file reports 1, and any file under 1,024
        // bytes reports 0.
        EventUtils.logEvent(getAnalytics(), "sk_player_prefs", false, false, null, null, i, 0, 0, 0, null, null, null);
    }
}
