package pellevan.saypromo.ui;

/**
 * Where a shown ad's content is read from (see AdSession).
 */
public interface ContentSource {
}
