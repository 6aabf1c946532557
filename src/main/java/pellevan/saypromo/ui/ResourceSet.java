/*
 * Memberless interface implemented by the HTML-only, video-only and video-plus-HTML resource sets.
 */
package pellevan.saypromo.ui;

public interface ResourceSet {
}
