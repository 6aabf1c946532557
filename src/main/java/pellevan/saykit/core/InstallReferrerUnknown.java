/*
 * Result carrying an unrecognised install referrer response code, which its string form shows, as
 * in InstallReferrerResult.Unknown(code=7).
 */
package pellevan.saykit.core;

public final class InstallReferrerUnknown implements InstallReferrerResult {
    public final int code;

    public InstallReferrerUnknown(int code) {
        this.code = code;
    }

    @Override
    public final String toString() {
        return "InstallReferrerResult.Unknown(code=" + this.code + ")";
    }
}
