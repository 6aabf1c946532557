/*
 * Memberless interface with no implementations in this package's shown types.
 */
package pellevan.saypromo.ui;

public interface Marker {
}
