package pellevan.saykit.core;

/**
 * Exposes the Settings2 instance.
 */
public interface SettingsHolder {
    Settings2 getSettings();
}
