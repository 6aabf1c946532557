/*
 * Memberless interface implemented by the HTML, video and remote resource request classes.
 */
package pellevan.saypromo.ui;

public interface ResourceRequest {
}
