/*
 * Holds global debug switches that RemoteConfigManager.applyConfig sets, and the preference key
 * under which the debug level is cached.
 */
package pellevan.saykit.core;

public abstract class DebugFlags {
    public static boolean debugEnabled;
    public static boolean debugDefaultOn;
    public static final String debugFlagKey;
    static {
        ServiceLocator locator = ServiceLocator.INSTANCE;
        debugDefaultOn = true;
        debugFlagKey = "sayKitDebugFlag";
    }
    /**
     * Each call fetches the logger from ServiceLocator rather than caching it.
     */
    public static SdkLogger getLogger() {
        return (SdkLogger) ServiceLocator.logger.getValue();
    }
}
