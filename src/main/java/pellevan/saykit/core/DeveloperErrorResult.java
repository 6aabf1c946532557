/*
 * Stateless InstallReferrerResult variant identified only by its fixed toString text.
 */
package pellevan.saykit.core;

public final class DeveloperErrorResult implements InstallReferrerResult {

    @Override
    public String toString() {
        return "InstallReferrerResult.DeveloperError";
    }
}
