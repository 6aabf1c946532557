/*
 * Exposes an ad load controller together with a LoadMarker.
 */
package pellevan.saypromo.ui;

public interface LoadComponent {

    AdLoadController getLoadController();

    LoadMarker getLoadMarker();
}
