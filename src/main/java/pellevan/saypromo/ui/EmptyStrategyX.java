/*
 * Stateless ScreenStrategy with a single shared instance for reuse.
 */
package pellevan.saypromo.ui;

public final class EmptyStrategyX implements ScreenStrategy {

    public static final EmptyStrategyX instance = new EmptyStrategyX();
}
