/*
 * Interface that gathers the core services: HTTP and crash ErrorReporters, file and wallet stores,
 * logger, time-and-scope, migrations and the app services delegate.
 */
package pellevan.saykit.core;

public interface CoreServices3 {
    ErrorReporter getHttpClient();

    FileStore getFileStore();

    SdkLogger getLogger();

    DataStore getTimeAndScope();

    ErrorReporter getCrashReporter();

    WalletStore getWalletStore();

    MigrationManager getInitializer();


    AppServicesDelegate getServicesDelegate();
}
