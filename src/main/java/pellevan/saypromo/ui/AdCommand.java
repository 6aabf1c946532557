/*
 * Memberless interface implemented by the cache, load, show and reset command classes.
 */
package pellevan.saypromo.ui;

public interface AdCommand {
}
