/*
 * Memberless interface; DefaultMode implements it as a stateless singleton.
 */
package pellevan.saypromo.ui;

public interface Mode {
}
