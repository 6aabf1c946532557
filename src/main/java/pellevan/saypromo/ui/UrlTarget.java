/*
 * Memberless interface; NamedUrlTarget implements it with a string and an HttpUrl.
 */
package pellevan.saypromo.ui;

public interface UrlTarget {
}
