/*
 * Mutable holder for skip settings: one group name and nine integer fields, read and written
 * through plain getters and setters. Clone builds a separate field-by-field copy, so callers can
 * change the copy without affecting a shared original. Every integer field starts at 0 and the
 * group starts as an empty string until a setter changes it.
 */
package pellevan.saykit.core;

public final class SkipConfig {
    /**
     * Starts as an empty string, so getGroup returns null only if setGroup was given null.
     */
    private String group = "";
    private int skip_after_start;
    private int skip_after_first_app_start;
    private int skip_after_interstitial;
    private int skip_after_rewarded;
    private int skip_period_duration;
    private int skip_period_limit;
    private int force_impression_every;
    private int show_popup;
    private int smart;

    /**
     * show_popup and smart are plain ints, not booleans; FlagConverter.toBoolean treats only 1 as
     * true if a caller needs a flag.
     */
    public final int getShow_popup() {
        return show_popup;
    }

    public final void setShow_popup(int show_popup) {
        this.show_popup = show_popup;
    }

    public final int getSmart() {
        return smart;
    }

    public final void setSmart(int smart) {
        this.smart = smart;
    }

    public final String getGroup() {
        return group;
    }

    public final void setGroup(String group) {
        this.group = group;
    }

    public final int getSkip_after_start() {
        return skip_after_start;
    }

    public final void setSkip_after_start(int skip_after_start) {
        this.skip_after_start = skip_after_start;
    }

    public final int getSkip_after_first_app_start() {
        return skip_after_first_app_start;
    }

    public final void setSkip_after_first_app_start(int skip_after_first_app_start) {
        this.skip_after_first_app_start = skip_after_first_app_start;
    }

    public final int getSkip_after_interstitial() {
        return skip_after_interstitial;
    }

    public final void setSkip_after_interstitial(int skip_after_interstitial) {
        this.skip_after_interstitial = skip_after_interstitial;
    }

    public final int getSkip_after_rewarded() {
        return skip_after_rewarded;
    }

    public final void setSkip_after_rewarded(int skip_after_rewarded) {
        this.skip_after_rewarded = skip_after_rewarded;
    }

    public final int getSkip_period_duration() {
        return skip_period_duration;
    }

    public final void setSkip_period_duration(int skip_period_duration) {
        this.skip_period_duration = skip_period_duration;
    }

    public final int getSkip_period_limit() {
        return skip_period_limit;
    }

    public final void setSkip_period_limit(int skip_period_limit) {
        this.skip_period_limit = skip_period_limit;
    }

    public final int getForce_impression_every() {
        return force_impression_every;
    }

    public final void setForce_impression_every(int force_impression_every) {
        this.force_impression_every = force_impression_every;
    }

    /**
     * Copies all ten fields into a new instance, so changes to the copy leave the original alone:
     * setting the clone's skip_period_limit to 5 keeps the original at its old value. The group
     * String is shared by reference, and Java strings are immutable.
     */
    public final SkipConfig Clone() {
        // Assigns the private fields directly instead of using setters, which Java allows between
        // instances of the same class.
        SkipConfig s = new SkipConfig();
        s.group = group;
        s.skip_after_start = skip_after_start;
        s.skip_after_first_app_start = skip_after_first_app_start;
        s.skip_after_interstitial = skip_after_interstitial;
        s.skip_after_rewarded = skip_after_rewarded;
        s.skip_period_duration = skip_period_duration;
        s.skip_period_limit = skip_period_limit;
        s.force_impression_every = force_impression_every;
        s.show_popup = show_popup;
        s.smart = smart;
        return s;
    }
}
