package pellevan.saypromo.ui;

/**
 * Marker for the stateless strategies EmptyStrategyU and EmptyStrategyV.
 */
public interface StrategyBase {
}
