/*
 * Stateless LoadStatus singleton; INSTANCE is the shared value and carries no data.
 */
package pellevan.saypromo.ui;

public final class LoadingStatus implements LoadStatus {
    public static final LoadingStatus INSTANCE = new LoadingStatus();
}
