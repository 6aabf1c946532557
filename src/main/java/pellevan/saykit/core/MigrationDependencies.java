package pellevan.saykit.core;

import android.content.SharedPreferences;

/**
 * What MigrationManager reads from the app dependencies: the storage root, the app folders and the preferences that keep storage_version.
 */
public interface MigrationDependencies {
    SdkLogger getLogger();
    ForwardingTimeProvider getEventSink();
    SharedPreferences getPreferences();
    FileStore getStorageDirs();
    /**
     * The app folders, a separate type from the FileStore root that getStorageDirs returns.
     */
    StorageDirectories getAdMarker();
}
