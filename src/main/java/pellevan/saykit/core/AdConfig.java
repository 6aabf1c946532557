/*
 * Holds a mutable set of ad-related settings as plain fields, each with a getter and a setter,
 * plus Clone, which builds a field-by-field copy. String fields start as empty strings, most ints
 * start at 0, and a few ints have nonzero defaults. The two List fields start as null. Setters
 * store values without any check and getters return them as stored, so any range or null rule is
 * left to callers. Clone shares the List instances with the source, so a config and its copy see
 * each other's list changes.
 */
package pellevan.saykit.core;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so every instance starts from the field
 * initializers below and is filled in afterwards through the setters.
 */
public final class AdConfig {

    /**
     * The String fields start as "" so their getters return a non-null value on a new instance; a
     * setter can still store null, since none of them checks its argument.
     */
    private String banner_placement = "";
    private String interstitial_placement = "";
    private String rewarded_placement = "";
    private String bidding_interstitial_placement = "";
    private String bidding_rewarded_placement = "";
    /**
     * Int fields without an initializer start at 0 under Java's default field values; those named
     * *_enabled or *_disabled are plain ints, and nothing here limits them to 0 or 1.
     */
    private int watchdog_interstitial;
    private int watchdog_rewarded;
    private int banner_disabled;
    private String banner_bg_color = "";
    private int banner_bg_padding;
    private String ping_events = "";
    private int bidding_enabled;
    private int bidding_fb_enabled;
    private String bidding_fb_app = "";
    private String bidding_fb_interstitial = "";
    private String bidding_fb_rewarded = "";
    private int bidding_al_enabled;
    private int bidding_sp_enabled;
    private int track_waterfall;
    private int saymed_enabled;
    private String saymed_banner_id = "";
    private String saymed_interstitial_id = "";
    private String saymed_rewarded_id = "";
    private int maxsdk_enabled;
    private String maxsdk_key = "";
    private String maxsdk_banner_id = "";
    private String maxsdk_native_id = "";
    private String maxsdk_interstitial_id = "";
    /**
     * Unlike the String ids, this list has no initializer, so it is null until
     * setMaxsdk_interstitial_ids is called, and callers of its getter must handle null.
     */
    private List<String> maxsdk_interstitial_ids;
    private String maxsdk_rewarded_id = "";
    /**
     * Null by default for the same reason as maxsdk_interstitial_ids; maxsdk_rewarded_id is a
     * separate String that is set and read independently of this list.
     */
    private List<String> maxsdk_rewarded_ids;
    private String disabled_networks = "";
    private int amazon_aps_enabled;
    private String amazon_aps_app_id = "";
    private String amazon_aps_banner_slot_id = "";
    private String amazon_aps_banner_leader_slot_id = "";
    private String amazon_aps_inter_slot_id = "";
    private String amazon_aps_rewarded_slot_id = "";
    /**
     * One of the few ints with a nonzero default: a new config reports 3 here until
     * setInterstitial_timeout replaces it.
     */
    private int interstitial_timeout = 3;
    private int interstitial_timeout_hidden;
    private int interstitial_noads_hidden;
    private int interstitial_autoshow_disabled;
    private int banner_attempts;
    /**
     * Defaults to 15, the same value as native_refresh_min_timeout; no code in this class relates
     * the two or keeps either one above the other.
     */
    private int banner_refresh_timeout = 15;
    private int native_attempts;
    /**
     * Defaults to 30, so on a fresh config this value is above native_refresh_min_timeout's 15,
     * but the setters can reverse that.
     */
    private int native_refresh_timeout = 30;
    /**
     * Defaults to 720, and the next field defaults to 5; only their setters or Clone change them.
     */
    private int smart_interstitial_delay = 720;
    private int smart_interstitial_max_sessions = 5;
    private int native_max_cost;
    private int native_refresh_min_timeout = 15;
    private int interstitial_reward_enabled;

    /**
     * Builds a separate AdConfig holding the same values as this one by assigning each of the 51
     * fields directly. A field added to the class must also be added here, or the copy keeps that
     * field's initializer value instead of the source's.
     */
    public final AdConfig Clone() {
        // The new instance first runs every field initializer, for example interstitial_timeout =
        // 3, and each assignment below then overwrites it, so a source with interstitial_timeout 7
        // yields a copy with 7.
        AdConfig adConfig = new AdConfig();
        adConfig.banner_placement = this.banner_placement;
        adConfig.interstitial_placement = this.interstitial_placement;
        adConfig.rewarded_placement = this.rewarded_placement;
        adConfig.bidding_interstitial_placement = this.bidding_interstitial_placement;
        adConfig.bidding_rewarded_placement = this.bidding_rewarded_placement;
        adConfig.watchdog_interstitial = this.watchdog_interstitial;
        adConfig.watchdog_rewarded = this.watchdog_rewarded;
        adConfig.banner_disabled = this.banner_disabled;
        adConfig.banner_bg_color = this.banner_bg_color;
        adConfig.banner_bg_padding = this.banner_bg_padding;
        adConfig.ping_events = this.ping_events;
        adConfig.bidding_enabled = this.bidding_enabled;
        adConfig.bidding_fb_enabled = this.bidding_fb_enabled;
        adConfig.bidding_fb_app = this.bidding_fb_app;
        adConfig.bidding_fb_interstitial = this.bidding_fb_interstitial;
        adConfig.bidding_fb_rewarded = this.bidding_fb_rewarded;
        adConfig.bidding_al_enabled = this.bidding_al_enabled;
        adConfig.bidding_sp_enabled = this.bidding_sp_enabled;
        adConfig.track_waterfall = this.track_waterfall;
        adConfig.saymed_enabled = this.saymed_enabled;
        adConfig.saymed_banner_id = this.saymed_banner_id;
        adConfig.saymed_interstitial_id = this.saymed_interstitial_id;
        adConfig.saymed_rewarded_id = this.saymed_rewarded_id;
        adConfig.maxsdk_enabled = this.maxsdk_enabled;
        adConfig.maxsdk_key = this.maxsdk_key;
        adConfig.maxsdk_banner_id = this.maxsdk_banner_id;
        adConfig.maxsdk_native_id = this.maxsdk_native_id;
        adConfig.maxsdk_interstitial_id = this.maxsdk_interstitial_id;
        // Copies the list reference, not its elements: the clone and the source hold the same
        // List, so an id added through one is seen by the other, and a null list stays null in the
        // copy.
        adConfig.maxsdk_interstitial_ids = this.maxsdk_interstitial_ids;
        adConfig.maxsdk_rewarded_id = this.maxsdk_rewarded_id;
        // Same shared-reference copy as maxsdk_interstitial_ids.
        adConfig.maxsdk_rewarded_ids = this.maxsdk_rewarded_ids;
        adConfig.disabled_networks = this.disabled_networks;
        adConfig.amazon_aps_enabled = this.amazon_aps_enabled;
        adConfig.amazon_aps_app_id = this.amazon_aps_app_id;
        adConfig.amazon_aps_banner_slot_id = this.amazon_aps_banner_slot_id;
        adConfig.amazon_aps_banner_leader_slot_id = this.amazon_aps_banner_leader_slot_id;
        adConfig.amazon_aps_inter_slot_id = this.amazon_aps_inter_slot_id;
        adConfig.amazon_aps_rewarded_slot_id = this.amazon_aps_rewarded_slot_id;
        adConfig.interstitial_timeout = this.interstitial_timeout;
        adConfig.interstitial_timeout_hidden = this.interstitial_timeout_hidden;
        adConfig.interstitial_noads_hidden = this.interstitial_noads_hidden;
        adConfig.interstitial_autoshow_disabled = this.interstitial_autoshow_disabled;
        adConfig.banner_attempts = this.banner_attempts;
        adConfig.banner_refresh_timeout = this.banner_refresh_timeout;
        adConfig.native_attempts = this.native_attempts;
        adConfig.native_refresh_timeout = this.native_refresh_timeout;
        adConfig.smart_interstitial_delay = this.smart_interstitial_delay;
        adConfig.smart_interstitial_max_sessions = this.smart_interstitial_max_sessions;
        adConfig.native_max_cost = this.native_max_cost;
        adConfig.native_refresh_min_timeout = this.native_refresh_min_timeout;
        adConfig.interstitial_reward_enabled = this.interstitial_reward_enabled;
        return adConfig;
    }

    /**
     * The getters return each field exactly as stored, with no default substitution, conversion or
     * copying, so a null passed to a setter comes back as null.
     */
    public final String getAmazon_aps_app_id() {
        return this.amazon_aps_app_id;
    }

    public final String getAmazon_aps_banner_leader_slot_id() {
        return this.amazon_aps_banner_leader_slot_id;
    }

    public final String getAmazon_aps_banner_slot_id() {
        return this.amazon_aps_banner_slot_id;
    }

    /**
     * Returns the raw int; values other than 0 and 1 are stored and returned as given, so callers
     * decide how to read them.
     */
    public final int getAmazon_aps_enabled() {
        return this.amazon_aps_enabled;
    }

    public final String getAmazon_aps_inter_slot_id() {
        return this.amazon_aps_inter_slot_id;
    }

    public final String getAmazon_aps_rewarded_slot_id() {
        return this.amazon_aps_rewarded_slot_id;
    }

    public final int getBanner_attempts() {
        return this.banner_attempts;
    }

    public final String getBanner_bg_color() {
        return this.banner_bg_color;
    }

    public final int getBanner_bg_padding() {
        return this.banner_bg_padding;
    }

    public final int getBanner_disabled() {
        return this.banner_disabled;
    }

    public final String getBanner_placement() {
        return this.banner_placement;
    }

    /**
     * Returns 15 on a fresh config because of the field initializer, not 0 like most ints here.
     */
    public final int getBanner_refresh_timeout() {
        return this.banner_refresh_timeout;
    }

    public final int getBidding_al_enabled() {
        return this.bidding_al_enabled;
    }

    public final int getBidding_enabled() {
        return this.bidding_enabled;
    }

    public final String getBidding_fb_app() {
        return this.bidding_fb_app;
    }

    public final int getBidding_fb_enabled() {
        return this.bidding_fb_enabled;
    }

    public final String getBidding_fb_interstitial() {
        return this.bidding_fb_interstitial;
    }

    public final String getBidding_fb_rewarded() {
        return this.bidding_fb_rewarded;
    }

    public final String getBidding_interstitial_placement() {
        return this.bidding_interstitial_placement;
    }

    public final String getBidding_rewarded_placement() {
        return this.bidding_rewarded_placement;
    }

    public final int getBidding_sp_enabled() {
        return this.bidding_sp_enabled;
    }

    public final String getDisabled_networks() {
        return this.disabled_networks;
    }

    public final int getInterstitial_autoshow_disabled() {
        return this.interstitial_autoshow_disabled;
    }

    public final int getInterstitial_noads_hidden() {
        return this.interstitial_noads_hidden;
    }

    public final String getInterstitial_placement() {
        return this.interstitial_placement;
    }

    public final int getInterstitial_reward_enabled() {
        return this.interstitial_reward_enabled;
    }

    /**
     * Returns 3 on a fresh config through the initializer, and still 3 if setInterstitial_timeout
     * was never called.
     */
    public final int getInterstitial_timeout() {
        return this.interstitial_timeout;
    }

    public final int getInterstitial_timeout_hidden() {
        return this.interstitial_timeout_hidden;
    }

    public final String getMaxsdk_banner_id() {
        return this.maxsdk_banner_id;
    }

    public final int getMaxsdk_enabled() {
        return this.maxsdk_enabled;
    }

    public final String getMaxsdk_interstitial_id() {
        return this.maxsdk_interstitial_id;
    }

    /**
     * Returns the stored List itself, which may be null; changes made to the returned list also
     * change this config and any clone sharing it.
     */
    public final List<String> getMaxsdk_interstitial_ids() {
        return this.maxsdk_interstitial_ids;
    }

    public final String getMaxsdk_key() {
        return this.maxsdk_key;
    }

    public final String getMaxsdk_native_id() {
        return this.maxsdk_native_id;
    }

    public final String getMaxsdk_rewarded_id() {
        return this.maxsdk_rewarded_id;
    }

    /**
     * Same as getMaxsdk_interstitial_ids: it may be null and is the live, shared list.
     */
    public final List<String> getMaxsdk_rewarded_ids() {
        return this.maxsdk_rewarded_ids;
    }

    public final int getNative_attempts() {
        return this.native_attempts;
    }

    public final int getNative_max_cost() {
        return this.native_max_cost;
    }

    public final int getNative_refresh_min_timeout() {
        return this.native_refresh_min_timeout;
    }

    public final int getNative_refresh_timeout() {
        return this.native_refresh_timeout;
    }

    public final String getPing_events() {
        return this.ping_events;
    }

    public final String getRewarded_placement() {
        return this.rewarded_placement;
    }

    public final String getSaymed_banner_id() {
        return this.saymed_banner_id;
    }

    public final int getSaymed_enabled() {
        return this.saymed_enabled;
    }

    public final String getSaymed_interstitial_id() {
        return this.saymed_interstitial_id;
    }

    public final String getSaymed_rewarded_id() {
        return this.saymed_rewarded_id;
    }

    /**
     * Returns 720 unless a setter or Clone changed it.
     */
    public final int getSmart_interstitial_delay() {
        return this.smart_interstitial_delay;
    }

    public final int getSmart_interstitial_max_sessions() {
        return this.smart_interstitial_max_sessions;
    }

    public final int getTrack_waterfall() {
        return this.track_waterfall;
    }

    public final int getWatchdog_interstitial() {
        return this.watchdog_interstitial;
    }

    public final int getWatchdog_rewarded() {
        return this.watchdog_rewarded;
    }

    /**
     * Setters assign the argument unchanged and validate nothing, so empty, null, zero or negative
     * values are all accepted and later read back as they are.
     */
    public final void setAmazon_aps_app_id(String amazon_aps_app_id) {
        this.amazon_aps_app_id = amazon_aps_app_id;
    }

    public final void setAmazon_aps_banner_leader_slot_id(String amazon_aps_banner_leader_slot_id) {
        this.amazon_aps_banner_leader_slot_id = amazon_aps_banner_leader_slot_id;
    }

    public final void setAmazon_aps_banner_slot_id(String amazon_aps_banner_slot_id) {
        this.amazon_aps_banner_slot_id = amazon_aps_banner_slot_id;
    }

    public final void setAmazon_aps_enabled(int amazon_aps_enabled) {
        this.amazon_aps_enabled = amazon_aps_enabled;
    }

    public final void setAmazon_aps_inter_slot_id(String amazon_aps_inter_slot_id) {
        this.amazon_aps_inter_slot_id = amazon_aps_inter_slot_id;
    }

    public final void setAmazon_aps_rewarded_slot_id(String amazon_aps_rewarded_slot_id) {
        this.amazon_aps_rewarded_slot_id = amazon_aps_rewarded_slot_id;
    }

    public final void setBanner_attempts(int banner_attempts) {
        this.banner_attempts = banner_attempts;
    }

    public final void setBanner_bg_color(String banner_bg_color) {
        this.banner_bg_color = banner_bg_color;
    }

    public final void setBanner_bg_padding(int banner_bg_padding) {
        this.banner_bg_padding = banner_bg_padding;
    }

    public final void setBanner_disabled(int banner_disabled) {
        this.banner_disabled = banner_disabled;
    }

    public final void setBanner_placement(String banner_placement) {
        this.banner_placement = banner_placement;
    }

    /**
     * No lower bound is enforced, so 0 or a negative number replaces the default 15 as given.
     */
    public final void setBanner_refresh_timeout(int banner_refresh_timeout) {
        this.banner_refresh_timeout = banner_refresh_timeout;
    }

    public final void setBidding_al_enabled(int bidding_al_enabled) {
        this.bidding_al_enabled = bidding_al_enabled;
    }

    public final void setBidding_enabled(int bidding_enabled) {
        this.bidding_enabled = bidding_enabled;
    }

    public final void setBidding_fb_app(String bidding_fb_app) {
        this.bidding_fb_app = bidding_fb_app;
    }

    public final void setBidding_fb_enabled(int bidding_fb_enabled) {
        this.bidding_fb_enabled = bidding_fb_enabled;
    }

    public final void setBidding_fb_interstitial(String bidding_fb_interstitial) {
        this.bidding_fb_interstitial = bidding_fb_interstitial;
    }

    public final void setBidding_fb_rewarded(String bidding_fb_rewarded) {
        this.bidding_fb_rewarded = bidding_fb_rewarded;
    }

    public final void setBidding_interstitial_placement(String bidding_interstitial_placement) {
        this.bidding_interstitial_placement = bidding_interstitial_placement;
    }

    public final void setBidding_rewarded_placement(String bidding_rewarded_placement) {
        this.bidding_rewarded_placement = bidding_rewarded_placement;
    }

    public final void setBidding_sp_enabled(int bidding_sp_enabled) {
        this.bidding_sp_enabled = bidding_sp_enabled;
    }

    public final void setDisabled_networks(String disabled_networks) {
        this.disabled_networks = disabled_networks;
    }

    public final void setInterstitial_autoshow_disabled(int interstitial_autoshow_disabled) {
        this.interstitial_autoshow_disabled = interstitial_autoshow_disabled;
    }

    public final void setInterstitial_noads_hidden(int interstitial_noads_hidden) {
        this.interstitial_noads_hidden = interstitial_noads_hidden;
    }

    public final void setInterstitial_placement(String interstitial_placement) {
        this.interstitial_placement = interstitial_placement;
    }

    public final void setInterstitial_reward_enabled(int interstitial_reward_enabled) {
        this.interstitial_reward_enabled = interstitial_reward_enabled;
    }

    /**
     * Overwrites the default 3; only later getter calls on this instance see the change, and
     * clones made earlier keep their own copied int.
     */
    public final void setInterstitial_timeout(int interstitial_timeout) {
        this.interstitial_timeout = interstitial_timeout;
    }

    public final void setInterstitial_timeout_hidden(int interstitial_timeout_hidden) {
        this.interstitial_timeout_hidden = interstitial_timeout_hidden;
    }

    public final void setMaxsdk_banner_id(String maxsdk_banner_id) {
        this.maxsdk_banner_id = maxsdk_banner_id;
    }

    public final void setMaxsdk_enabled(int maxsdk_enabled) {
        this.maxsdk_enabled = maxsdk_enabled;
    }

    public final void setMaxsdk_interstitial_id(String maxsdk_interstitial_id) {
        this.maxsdk_interstitial_id = maxsdk_interstitial_id;
    }

    /**
     * Keeps the caller's list object rather than copying it, so later changes the caller makes to
     * that list show through getMaxsdk_interstitial_ids.
     */
    public final void setMaxsdk_interstitial_ids(List<String> maxsdk_interstitial_ids) {
        this.maxsdk_interstitial_ids = maxsdk_interstitial_ids;
    }

    public final void setMaxsdk_key(String maxsdk_key) {
        this.maxsdk_key = maxsdk_key;
    }

    public final void setMaxsdk_native_id(String maxsdk_native_id) {
        this.maxsdk_native_id = maxsdk_native_id;
    }

    public final void setMaxsdk_rewarded_id(String maxsdk_rewarded_id) {
        this.maxsdk_rewarded_id = maxsdk_rewarded_id;
    }

    /**
     * Stores the caller's list by reference, like setMaxsdk_interstitial_ids; passing null puts
     * the field back in its initial null state.
     */
    public final void setMaxsdk_rewarded_ids(List<String> maxsdk_rewarded_ids) {
        this.maxsdk_rewarded_ids = maxsdk_rewarded_ids;
    }

    public final void setNative_attempts(int native_attempts) {
        this.native_attempts = native_attempts;
    }

    public final void setNative_max_cost(int native_max_cost) {
        this.native_max_cost = native_max_cost;
    }

    /**
     * Nothing here checks this value against native_refresh_timeout, so the min-named value can be
     * set above it.
     */
    public final void setNative_refresh_min_timeout(int native_refresh_min_timeout) {
        this.native_refresh_min_timeout = native_refresh_min_timeout;
    }

    public final void setNative_refresh_timeout(int native_refresh_timeout) {
        this.native_refresh_timeout = native_refresh_timeout;
    }

    public final void setPing_events(String ping_events) {
        this.ping_events = ping_events;
    }

    public final void setRewarded_placement(String rewarded_placement) {
        this.rewarded_placement = rewarded_placement;
    }

    public final void setSaymed_banner_id(String saymed_banner_id) {
        this.saymed_banner_id = saymed_banner_id;
    }

    public final void setSaymed_enabled(int saymed_enabled) {
        this.saymed_enabled = saymed_enabled;
    }

    public final void setSaymed_interstitial_id(String saymed_interstitial_id) {
        this.saymed_interstitial_id = saymed_interstitial_id;
    }

    public final void setSaymed_rewarded_id(String saymed_rewarded_id) {
        this.saymed_rewarded_id = saymed_rewarded_id;
    }

    /**
     * Accepts any int, replacing the default 720.
     */
    public final void setSmart_interstitial_delay(int smart_interstitial_delay) {
        this.smart_interstitial_delay = smart_interstitial_delay;
    }

    public final void setSmart_interstitial_max_sessions(int smart_interstitial_max_sessions) {
        this.smart_interstitial_max_sessions = smart_interstitial_max_sessions;
    }

    public final void setTrack_waterfall(int track_waterfall) {
        this.track_waterfall = track_waterfall;
    }

    public final void setWatchdog_interstitial(int watchdog_interstitial) {
        this.watchdog_interstitial = watchdog_interstitial;
    }

    public final void setWatchdog_rewarded(int watchdog_rewarded) {
        this.watchdog_rewarded = watchdog_rewarded;
    }
}
