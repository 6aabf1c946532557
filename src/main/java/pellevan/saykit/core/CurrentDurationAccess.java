/*
 * Static accessor that reads ServiceLocator.currentDuration's value and casts it to
 * CurrentDuration; the cast throws if a different type is stored there.
 */
package pellevan.saykit.core;

import pellevan.shared.platform.CurrentDuration;

public abstract class CurrentDurationAccess {
    public static CurrentDuration getCurrentDuration() {
        return (CurrentDuration) ServiceLocator.currentDuration.getValue();
    }
}
