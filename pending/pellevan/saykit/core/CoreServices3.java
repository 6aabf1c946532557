package pellevan.saykit.core;

/**
 * Access to HTTP, files, logging, wallet, init, SDK and service hooks.
 */
public interface CoreServices3 {
    HttpClient getHttpClient();

    FileStore getFileStore();

    Logger getLogger();

    DataStore getTimeAndScope();

    CrashReporter getCrashReporter();

    WalletStore getWalletStore();

    Initializer getInitializer();

    Sdk getSdk();

    AppServicesDelegate getServicesDelegate();
}
