/*
 * Interface for any object that can supply a CurrentDuration.
 */
package pellevan.saypromo.ui;

import pellevan.shared.platform.CurrentDuration;

public interface DurationDependencies {
    CurrentDuration getCurrentDuration();
}
