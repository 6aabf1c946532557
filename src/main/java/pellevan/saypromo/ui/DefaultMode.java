/*
 * Stateless Mode singleton; INSTANCE is the shared value and holds no state.
 */
package pellevan.saypromo.ui;

public final class DefaultMode implements Mode {
    public static final DefaultMode INSTANCE = new DefaultMode();
}
