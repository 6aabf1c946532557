/*
 * InstallReferrerResult variant holding the Throwable behind a referrer-details failure and
 * showing it in toString.
 */
package pellevan.saykit.core;

public final class ReferrerErrorResult implements InstallReferrerResult {
    public final Throwable cause;

    public ReferrerErrorResult(Throwable th) {
        this.cause = th;
    }

    @Override
    public String toString() {
        return "InstallReferrerResult.ReferrerDetailsError(throwable=" + this.cause + ")";
    }
}
