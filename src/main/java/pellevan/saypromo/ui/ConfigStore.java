/*
 * Empty final class with no fields or methods.
 */
package pellevan.saypromo.ui;

public final class ConfigStore {
}
