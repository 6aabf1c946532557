/*
 * Builds a DelayedAction from a flag, a numeric type code and a delay in seconds. It also serves
 * as a PlatformProvider by forwarding getTokenGenerator to the wrapped provider.
 */
package pellevan.saypromo.ui;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pellevan.saypromo.HttpClientHolder;

public final class AdShowController implements PlatformProvider {

    public final PlatformProvider platformProvider;

    public AdShowController(@NotNull PlatformProvider platformProvider) {
        this.platformProvider = platformProvider;
    }

    @Override
    public TokenGenerator getTokenGenerator() {
        return platformProvider.getTokenGenerator();
    }

    /**
     * Returns null when the action is disabled or the delay is zero or negative, so callers must
     * check for null before scheduling.
     */
    @Nullable
    public final DelayedAction createDelayedAction(boolean enabled, int type, int seconds) {
        if (!enabled || seconds <= 0) return null;

        // The delay is a Kotlin Duration packed into a long, not a count of milliseconds; for
        // example, 5 seconds becomes the Duration for 5s.
        long delay = DurationKt.toDuration(seconds, DurationUnit.SECONDS);

        ActionType action;
        // Codes 1 to 3 pick a specific action; any other code, including 0 or negative values,
        // falls back to TypeDefault. For example, (true, 2, 5) gives a 5-second TypeAnimated
        // action.
        switch (type) {
            case 1: action = new TypeSlide(); break;
            case 2: action = new TypeAnimated(); break;
            case 3: action = new TypeSticky(); break;
            default: action = new TypeDefault(); break;
        }

        return new DelayedAction(delay, action);
    }
}
