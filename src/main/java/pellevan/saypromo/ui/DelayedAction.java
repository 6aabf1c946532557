/*
 * Pairs a delay with the action to run once it has passed.
 */
package pellevan.saypromo.ui;

import org.jetbrains.annotations.NotNull;

public final class DelayedAction {

    /**
     * Encoded Kotlin Duration, as built in AdShowController.
     */
    public final long delay;

    @NotNull
    public final ActionType type;

    public DelayedAction(long delay, @NotNull ActionType type) {
        this.delay = delay;
        this.type = type;
    }
}
