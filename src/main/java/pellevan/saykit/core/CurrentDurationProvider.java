/*
 * Contract for supplying the current duration source together with a TimeDiffer.
 */
package pellevan.saykit.core;

import pellevan.shared.common.TimeDiffer;
import pellevan.shared.platform.CurrentDuration;

public interface CurrentDurationProvider {
    CurrentDuration getCurrentDuration();

    TimeDiffer getTimeDiffer();
}
