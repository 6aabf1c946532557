/*
 * Contract that exposes remote config caches and a language settings scope.
 */
package pellevan.saykit.core;

public interface ConfigProvider2 {
    RemoteConfigAccess getCaches();
    SettingsScope getLanguage();
}
