/*
 * Stateless InstallReferrerResult variant identified only by its fixed toString text.
 */
package pellevan.saykit.core;

public final class PermissionErrorResult implements InstallReferrerResult {

    @Override
    public String toString() {
        return "InstallReferrerResult.PermissionError";
    }
}
