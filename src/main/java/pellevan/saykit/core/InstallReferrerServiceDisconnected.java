/*
 * Result for a disconnected install referrer service, with a fixed string form.
 */
package pellevan.saykit.core;

public final class InstallReferrerServiceDisconnected implements InstallReferrerResult {
    @Override
    public final String toString() {
        return "InstallReferrerResult.ServiceDisconnected";
    }
}
