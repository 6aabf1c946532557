package pellevan.saypromo.ui;

/**
 * What a click on a shown ad leads to (see AdSession).
 */
public interface ClickResult {
}
