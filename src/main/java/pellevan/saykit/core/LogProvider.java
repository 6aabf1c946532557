/*
 * Single-method contract for obtaining the SDK logger.
 */
package pellevan.saykit.core;

public interface LogProvider {
    SdkLogger getLog();
}
