/*
 * Logcat wrapper that drops every message unless enabled is true, and tags its output with a
 * SayKit prefix and the current thread name.
 */
package pellevan.saykit.core;

import android.util.Log;

public final class SdkLogger {
    /**
     * Starts false, so nothing is logged until a caller sets it.
     */
    public boolean enabled;

    public final void debug(String str) {
        if (!this.enabled) {
            return;
        }
        // On the main thread, for example, the tag reads [SayKit][main].
        Log.d("[SayKit][" + Thread.currentThread().getName() + "]", str);
    }

    public final void error(String str) {
        if (!this.enabled) {
            return;
        }
        Log.e("[SayKit][" + Thread.currentThread().getName() + "]", str);
    }

    public final void logThrowable(String str, Throwable th) {
        if (!this.enabled) {
            return;
        }
        Log.e("[SayKit][" + Thread.currentThread().getName() + "]", str, th);
    }

    public final void warn(String str) {
        if (!this.enabled) {
            return;
        }
        Log.w("[SayKit][" + Thread.currentThread().getName() + "]", str);
    }
}
