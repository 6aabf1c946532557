/*
 * Stateless LoadStatus singleton; INSTANCE is the shared value and carries no data.
 */
package pellevan.saypromo.ui;

public final class FailedStatus implements LoadStatus {
    public static final FailedStatus INSTANCE = new FailedStatus();
}
