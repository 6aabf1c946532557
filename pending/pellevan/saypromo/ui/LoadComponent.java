package pellevan.saypromo.ui;

/**
 * Dependency view for the load controller and its marker.
 */
public interface LoadComponent {

    LoadController getLoadController();

    LoadMarker getLoadMarker();
}
