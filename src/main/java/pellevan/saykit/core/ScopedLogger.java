/*
 * Declares a single accessor for the SDK logger.
 */
package pellevan.saykit.core;

public interface ScopedLogger {
    public SdkLogger getLog();
}
