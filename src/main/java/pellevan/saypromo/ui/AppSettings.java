/*
 * Empty class returned by the getAppSettings getters of the service bundles.
 */
package pellevan.saypromo.ui;

public final class AppSettings {
}
