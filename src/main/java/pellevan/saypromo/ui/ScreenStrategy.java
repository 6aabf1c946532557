package pellevan.saypromo.ui;

/**
 * Marker for screen strategies such as EmptyStrategyX.
 */
public interface ScreenStrategy {
}
