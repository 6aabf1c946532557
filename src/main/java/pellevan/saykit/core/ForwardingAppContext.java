/*
 * Implements AppContext by passing each call for the logger, app info and privacy browser straight
 * to the wrapped AppDependencies. It holds no state of its own.
 */
package pellevan.saykit.core;

import pellevan.shared.common.AppInfo;

public final class ForwardingAppContext implements AppContext {
    public final AppContext delegate;

    public ForwardingAppContext(AppDependencies appDependencies) {
        this.delegate = appDependencies;
    }

    @Override
    public final SdkLogger getLogger() {
        return this.delegate.getLogger();
    }

    @Override
    public final AppInfo getAppInfo() {
        return this.delegate.getAppInfo();
    }

    @Override
    public final ExternalBrowser getPrivacy() {
        return this.delegate.getPrivacy();
    }
}
