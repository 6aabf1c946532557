/*
 * Stateless StrategyBase with a single shared instance for reuse.
 */
package pellevan.saypromo.ui;

public final class EmptyStrategyU implements StrategyBase {

    public static final EmptyStrategyU instance = new EmptyStrategyU();
}
