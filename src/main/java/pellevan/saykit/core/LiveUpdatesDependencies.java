package pellevan.saykit.core;

/**
 * What LiveUpdatesRepository reads from the app dependencies.
 */
public interface LiveUpdatesDependencies {
    SdkLogger getLogger();
    ForwardingTimeProvider getEventSink();
    /**
     * The storage root, the same FileStore type that migration reads; no set of app folders is
     * exposed here.
     */
    FileStore getStorageDirs();
    DeviceInfo getDeviceInfo();
    JsonProvider getJsonProvider();
    MigrationManager getInitializer();
}
