/*
 * Implements SystemInfoProvider2 by returning the wrapped AppDependencies' SystemInfo on each
 * call, without caching it.
 */
package pellevan.saykit.core;

import pellevan.shared.platform.SystemInfo;

public final class ForwardingSystemInfo implements SystemInfoProvider2 {
    public final SystemInfoProvider2 delegate;

    public ForwardingSystemInfo(AppDependencies appDependencies) {
        this.delegate = appDependencies;
    }

    @Override
    public final SystemInfo getSystemInfo() {
        return this.delegate.getSystemInfo();
    }
}
