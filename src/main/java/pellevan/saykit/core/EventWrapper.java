/*
 * Holds static lookup tables: two event-name prefixes and a fixed list of event names.
 */
package pellevan.saykit.core;

public abstract class EventWrapper {
    public static final String[] prefixes = new String[]{"imp_", "ltv_"};

    /**
     * The twelve names are kept in alphabetical order.
     */
    public static final String[] eventNames = new String[]{"app_start", "bonus_level_completed", "bonus_level_failed", "bonus_level_started", "crash_report", "iap_android", "interstitial_imp", "level_completed", "level_failed", "level_started", "rewarded_imp", "unity_engine"};
}
