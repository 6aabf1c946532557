/*
 * Stateless InstallReferrerResult variant identified only by its fixed toString text.
 */
package pellevan.saykit.core;

public final class FeatureNotSupportedResult implements InstallReferrerResult {

    @Override
    public String toString() {
        return "InstallReferrerResult.FeatureNotSupported";
    }
}
