/*
 * Mutable holder for the result of a config fetch: an error message and three integer counters,
 * with no validation or synchronization.
 */
package pellevan.saykit.core;

public final class ConfigFetchStatus {
    /**
     * Starts as an empty string rather than null, so getError returns non-null unless setError is
     * given null.
     */
    private String error = "";
    private int reloadConfig;
    private int retry;
    private int success;

    public final String getError() {
        return this.error;
    }

    public final int getReloadConfig() {
        return this.reloadConfig;
    }

    public final int getRetry() {
        return this.retry;
    }

    public final int getSuccess() {
        return this.success;
    }

    public final void setError(String str) {
        this.error = str;
    }

    public final void setReloadConfig(int i) {
        this.reloadConfig = i;
    }

    public final void setRetry(int i) {
        this.retry = i;
    }

    public final void setSuccess(int i) {
        this.success = i;
    }
}
