/*
 * Stateless StrategyBase with a single shared instance for reuse.
 */
package pellevan.saypromo.ui;

public final class EmptyStrategyV implements StrategyBase {

    public static final EmptyStrategyV instance = new EmptyStrategyV();
}
