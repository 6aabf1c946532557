/*
 * Result for an unavailable install referrer service, with a fixed string form.
 */
package pellevan.saykit.core;

public final class InstallReferrerServiceUnavailable implements InstallReferrerResult {
    @Override
    public final String toString() {
        return "InstallReferrerResult.ServiceUnavailable";
    }
}
