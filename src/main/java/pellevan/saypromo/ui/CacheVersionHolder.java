/*
 * Memberless interface; CacheVersionStore implements it with a persisted int version.
 */
package pellevan.saypromo.ui;

public interface CacheVersionHolder {
}
