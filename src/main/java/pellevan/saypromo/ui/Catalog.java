/*
 * Memberless interface implemented by the HTML-only, video-only and video-plus-HTML creative
 * classes.
 */
package pellevan.saypromo.ui;

public interface Catalog {
}
