/*
 * Stateless LoadStatus singleton; INSTANCE is the shared value and carries no data.
 */
package pellevan.saypromo.ui;

public final class LoadedStatus implements LoadStatus {
    public static final LoadedStatus INSTANCE = new LoadedStatus();
}
