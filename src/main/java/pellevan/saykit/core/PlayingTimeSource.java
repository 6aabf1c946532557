/*
 * Contract supplying the clock, the persisted state and the logger that playing-time tracking
 * needs.
 */
package pellevan.saykit.core;

import pellevan.shared.platform.CurrentDuration;

public interface PlayingTimeSource {
    CurrentDuration getCurrentDuration();
    Settings2 getState();
    SdkLogger getLogger();
}
