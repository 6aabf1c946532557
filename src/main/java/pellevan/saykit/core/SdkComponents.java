/*
 * Exposes a ForwardingTimeProvider as storage and a Settings2 as the timer.
 */
package pellevan.saykit.core;

public interface SdkComponents {
    public abstract ForwardingTimeProvider getStorage();

    public abstract Settings2 getTimer();
}
