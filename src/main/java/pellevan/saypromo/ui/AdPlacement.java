package pellevan.saypromo.ui;

/**
 * The placement an AdCommand is issued for.
 */
public interface AdPlacement {
}
