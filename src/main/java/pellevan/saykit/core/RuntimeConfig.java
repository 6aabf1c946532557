/*
 * Mutable record of 36 runtime settings, 32 ints and 4 Strings, each with a plain getter and
 * setter, plus Clone, which builds a field-by-field copy. Most ints start at 0 and the Strings at
 * "". However, status, fps_tag_min_rate, fps_tag_min_spikes, fps_tag_enabled,
 * fb_purchase_ads_revenue and disable_say_catalogue_cache start non-zero, and
 * max_disable_adapter_key starts non-empty, so a fresh instance is not all-zero. No method
 * validates a value or relates one field to another.
 */
package pellevan.saykit.core;

public final class RuntimeConfig {
    /**
     * Returns a new instance whose fields equal this one's at the moment of the call, and later
     * setter calls on either object never affect the other. The copy starts from the class
     * defaults and each field is then overwritten. A field added to the class but left out here
     * would keep its default in the copy: status, for example, would read 1 even when the source
     * held 0.
     */
    public final RuntimeConfig Clone() {
        final RuntimeConfig rc = new RuntimeConfig();
        // These 36 assignments must cover every field; their order does not matter because none
        // reads another.
        rc.timestamp = this.timestamp;
        rc.segment = this.segment;
        rc.country = this.country;
        rc.ip = this.ip;
        rc.debug = this.debug;
        rc.debug_mediation = this.debug_mediation;
        rc.hash = this.hash;
        rc.status = this.status;
        rc.gdpr_applicable = this.gdpr_applicable;
        rc.request_config_timeout = this.request_config_timeout;
        rc.consent_ui_admob = this.consent_ui_admob;
        rc.fps_tag_min_rate = this.fps_tag_min_rate;
        rc.fps_tag_min_spikes = this.fps_tag_min_spikes;
        rc.fps_tag_enabled = this.fps_tag_enabled;
        rc.disable_rc_v2 = this.disable_rc_v2;
        rc.disable_imp_manager = this.disable_imp_manager;
        rc.disable_cv_manager = this.disable_cv_manager;
        rc.disable_fb_purchase_manager = this.disable_fb_purchase_manager;
        rc.disable_settings_ping_events = this.disable_settings_ping_events;
        rc.disable_firebase_ad_impression = this.disable_firebase_ad_impression;
        rc.fb_purchase_ads_revenue = this.fb_purchase_ads_revenue;
        rc.fb_purchase_ads_revenue_session = this.fb_purchase_ads_revenue_session;
        rc.fb_purchase_iap_revenue = this.fb_purchase_iap_revenue;
        rc.firebase_ad_impression_full_data = this.firebase_ad_impression_full_data;
        rc.vip_expire_at = this.vip_expire_at;
        rc.device_power_manager_disabled = this.device_power_manager_disabled;
        rc.disable_new_interstitial_ads = this.disable_new_interstitial_ads;
        rc.ads_free_memory_check_enabled = this.ads_free_memory_check_enabled;
        rc.ads_free_memory_count = this.ads_free_memory_count;
        rc.disable_say_catalogue_cache = this.disable_say_catalogue_cache;
        rc.show_app_update_popup = this.show_app_update_popup;
        rc.disable_max_cache = this.disable_max_cache;
        rc.waterfall_check = this.waterfall_check;
        rc.max_disable_adapter_key = this.max_disable_adapter_key;
        rc.disable_smart = this.disable_smart;
        rc.banner_background_work_disabled = this.banner_background_work_disabled;
        return rc;
    }

    /**
     * Held in an int, so it tops out at 2,147,483,647, and a caller with a long value must narrow
     * it before calling the setter.
     */
    private int timestamp;

    private int segment;

    /**
     * Starts as "" so getCountry returns a non-null value until a setter passes null, which is
     * then stored as is and copied by Clone.
     */
    private String country = "";

    /**
     * Follows the same rule as country: empty by default, and null only if a caller sets it.
     */
    private String ip = "";

    private int debug;

    private int debug_mediation;

    /**
     * Empty by default; nothing in this class computes it or checks it against the other fields.
     */
    private String hash = "";

    /**
     * Defaults to 1, not 0, so a fresh instance already reads 1 here before any setter runs.
     */
    private int status = 1;

    private int gdpr_applicable;

    /**
     * Defaults to 0, and no unit or lower bound is enforced here, so a negative value is stored as
     * given.
     */
    private int request_config_timeout;

    private int consent_ui_admob;

    /**
     * This and the next two fields start non-zero, at 20, 4 and 1, so a fresh instance never
     * reports 0 for any of the three.
     */
    private int fps_tag_min_rate = 20;

    private int fps_tag_min_spikes = 4;

    private int fps_tag_enabled = 1;

    private int disable_rc_v2;

    private int disable_imp_manager;

    private int disable_cv_manager;

    private int disable_fb_purchase_manager;

    private int disable_settings_ping_events;

    private int disable_firebase_ad_impression;

    /**
     * Starts at 1, while the two fb_purchase_ fields after it start at 0.
     */
    private int fb_purchase_ads_revenue = 1;

    private int fb_purchase_ads_revenue_session;

    private int fb_purchase_iap_revenue;

    private int firebase_ad_impression_full_data;

    /**
     * Also an int, with the same 2,147,483,647 ceiling as timestamp; values, including negatives,
     * are stored as given.
     */
    private int vip_expire_at;

    private int device_power_manager_disabled;

    private int disable_new_interstitial_ads;

    private int ads_free_memory_check_enabled;

    /**
     * No rule ties this count to ads_free_memory_check_enabled, so either can be set without the
     * other.
     */
    private int ads_free_memory_count;

    /**
     * The only disable_ field that defaults to 1; every other disable_ field starts at 0.
     */
    private int disable_say_catalogue_cache = 1;

    private int show_app_update_popup;

    private int disable_max_cache;

    private int waterfall_check;

    /**
     * The only String with a non-empty default, a fixed literal kept until
     * setMax_disable_adapter_key replaces it.
     */
    private String max_disable_adapter_key = "x4R1e";

    private int disable_smart;

    private int banner_background_work_disabled;

    /**
     * Getters return the stored value with no fallback, so a String getter returns null once its
     * setter has stored null.
     */
    public final int getAds_free_memory_check_enabled() {
        return ads_free_memory_check_enabled;
    }

    public final int getAds_free_memory_count() {
        return ads_free_memory_count;
    }

    public final int getBanner_background_work_disabled() {
        return banner_background_work_disabled;
    }

    public final int getConsent_ui_admob() {
        return consent_ui_admob;
    }

    public final String getCountry() {
        return country;
    }

    public final int getDebug() {
        return debug;
    }

    public final int getDebug_mediation() {
        return debug_mediation;
    }

    public final int getDevice_power_manager_disabled() {
        return device_power_manager_disabled;
    }

    public final int getDisable_cv_manager() {
        return disable_cv_manager;
    }

    public final int getDisable_fb_purchase_manager() {
        return disable_fb_purchase_manager;
    }

    public final int getDisable_firebase_ad_impression() {
        return disable_firebase_ad_impression;
    }

    public final int getDisable_imp_manager() {
        return disable_imp_manager;
    }

    public final int getDisable_max_cache() {
        return disable_max_cache;
    }

    public final int getDisable_new_interstitial_ads() {
        return disable_new_interstitial_ads;
    }

    public final int getDisable_rc_v2() {
        return disable_rc_v2;
    }

    public final int getDisable_say_catalogue_cache() {
        return disable_say_catalogue_cache;
    }

    public final int getDisable_settings_ping_events() {
        return disable_settings_ping_events;
    }

    public final int getDisable_smart() {
        return disable_smart;
    }

    public final int getFb_purchase_ads_revenue() {
        return fb_purchase_ads_revenue;
    }

    public final int getFb_purchase_ads_revenue_session() {
        return fb_purchase_ads_revenue_session;
    }

    public final int getFb_purchase_iap_revenue() {
        return fb_purchase_iap_revenue;
    }

    public final int getFirebase_ad_impression_full_data() {
        return firebase_ad_impression_full_data;
    }

    public final int getFps_tag_enabled() {
        return fps_tag_enabled;
    }

    public final int getFps_tag_min_rate() {
        return fps_tag_min_rate;
    }

    public final int getFps_tag_min_spikes() {
        return fps_tag_min_spikes;
    }

    public final int getGdpr_applicable() {
        return gdpr_applicable;
    }

    public final String getHash() {
        return hash;
    }

    public final String getIp() {
        return ip;
    }

    public final String getMax_disable_adapter_key() {
        return max_disable_adapter_key;
    }

    public final int getRequest_config_timeout() {
        return request_config_timeout;
    }

    public final int getSegment() {
        return segment;
    }

    public final int getShow_app_update_popup() {
        return show_app_update_popup;
    }

    public final int getStatus() {
        return status;
    }

    public final int getTimestamp() {
        return timestamp;
    }

    public final int getVip_expire_at() {
        return vip_expire_at;
    }

    public final int getWaterfall_check() {
        return waterfall_check;
    }

    /**
     * Setters assign without range checks, validation or notification, so a value set after Clone
     * reaches only the instance it was set on.
     */
    public final void setAds_free_memory_check_enabled(int ads_free_memory_check_enabled) {
        this.ads_free_memory_check_enabled = ads_free_memory_check_enabled;
    }

    public final void setAds_free_memory_count(int ads_free_memory_count) {
        this.ads_free_memory_count = ads_free_memory_count;
    }

    public final void setBanner_background_work_disabled(int banner_background_work_disabled) {
        this.banner_background_work_disabled = banner_background_work_disabled;
    }

    public final void setConsent_ui_admob(int consent_ui_admob) {
        this.consent_ui_admob = consent_ui_admob;
    }

    /**
     * Accepts null, which replaces the "" default, so from then on readers of getCountry must
     * handle null.
     */
    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setDebug(int debug) {
        this.debug = debug;
    }

    public final void setDebug_mediation(int debug_mediation) {
        this.debug_mediation = debug_mediation;
    }

    public final void setDevice_power_manager_disabled(int device_power_manager_disabled) {
        this.device_power_manager_disabled = device_power_manager_disabled;
    }

    public final void setDisable_cv_manager(int disable_cv_manager) {
        this.disable_cv_manager = disable_cv_manager;
    }

    public final void setDisable_fb_purchase_manager(int disable_fb_purchase_manager) {
        this.disable_fb_purchase_manager = disable_fb_purchase_manager;
    }

    public final void setDisable_firebase_ad_impression(int disable_firebase_ad_impression) {
        this.disable_firebase_ad_impression = disable_firebase_ad_impression;
    }

    public final void setDisable_imp_manager(int disable_imp_manager) {
        this.disable_imp_manager = disable_imp_manager;
    }

    public final void setDisable_max_cache(int disable_max_cache) {
        this.disable_max_cache = disable_max_cache;
    }

    public final void setDisable_new_interstitial_ads(int disable_new_interstitial_ads) {
        this.disable_new_interstitial_ads = disable_new_interstitial_ads;
    }

    public final void setDisable_rc_v2(int disable_rc_v2) {
        this.disable_rc_v2 = disable_rc_v2;
    }

    public final void setDisable_say_catalogue_cache(int disable_say_catalogue_cache) {
        this.disable_say_catalogue_cache = disable_say_catalogue_cache;
    }

    public final void setDisable_settings_ping_events(int disable_settings_ping_events) {
        this.disable_settings_ping_events = disable_settings_ping_events;
    }

    public final void setDisable_smart(int disable_smart) {
        this.disable_smart = disable_smart;
    }

    public final void setFb_purchase_ads_revenue(int fb_purchase_ads_revenue) {
        this.fb_purchase_ads_revenue = fb_purchase_ads_revenue;
    }

    public final void setFb_purchase_ads_revenue_session(int fb_purchase_ads_revenue_session) {
        this.fb_purchase_ads_revenue_session = fb_purchase_ads_revenue_session;
    }

    public final void setFb_purchase_iap_revenue(int fb_purchase_iap_revenue) {
        this.fb_purchase_iap_revenue = fb_purchase_iap_revenue;
    }

    public final void setFirebase_ad_impression_full_data(int firebase_ad_impression_full_data) {
        this.firebase_ad_impression_full_data = firebase_ad_impression_full_data;
    }

    public final void setFps_tag_enabled(int fps_tag_enabled) {
        this.fps_tag_enabled = fps_tag_enabled;
    }

    public final void setFps_tag_min_rate(int fps_tag_min_rate) {
        this.fps_tag_min_rate = fps_tag_min_rate;
    }

    public final void setFps_tag_min_spikes(int fps_tag_min_spikes) {
        this.fps_tag_min_spikes = fps_tag_min_spikes;
    }

    public final void setGdpr_applicable(int gdpr_applicable) {
        this.gdpr_applicable = gdpr_applicable;
    }

    public final void setHash(String hash) {
        this.hash = hash;
    }

    public final void setIp(String ip) {
        this.ip = ip;
    }

    public final void setMax_disable_adapter_key(String max_disable_adapter_key) {
        this.max_disable_adapter_key = max_disable_adapter_key;
    }

    public final void setRequest_config_timeout(int request_config_timeout) {
        this.request_config_timeout = request_config_timeout;
    }

    public final void setSegment(int segment) {
        this.segment = segment;
    }

    public final void setShow_app_update_popup(int show_app_update_popup) {
        this.show_app_update_popup = show_app_update_popup;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public final void setVip_expire_at(int vip_expire_at) {
        this.vip_expire_at = vip_expire_at;
    }

    public final void setWaterfall_check(int waterfall_check) {
        this.waterfall_check = waterfall_check;
    }
}
