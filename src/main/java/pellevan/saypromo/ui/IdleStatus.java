/*
 * Stateless LoadStatus singleton; INSTANCE is the shared value and carries no data.
 */
package pellevan.saypromo.ui;

public final class IdleStatus implements LoadStatus {
    public static final IdleStatus INSTANCE = new IdleStatus();
}
