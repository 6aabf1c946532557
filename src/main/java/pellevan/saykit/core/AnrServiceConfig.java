/*
 * Mutable settings holder of one String and three ints, each with a plain getter and setter, plus
 * Clone, which copies them into a new instance.
 */
package pellevan.saykit.core;

public final class AnrServiceConfig {
    /**
     * Copies each field by assignment, and the copy is independent because every field is an int
     * or an immutable String. A field added to the class but not here would keep its default in
     * the copy.
     */
    public final AnrServiceConfig Clone() {
        final AnrServiceConfig rc = new AnrServiceConfig();
        rc.ping_events = this.ping_events;
        rc.anr_service_enabled = this.anr_service_enabled;
        rc.anr_service_timeout = this.anr_service_timeout;
        rc.anr_service_type = this.anr_service_type;
        return rc;
    }

    /**
     * Starts as an empty string rather than null, but the setter does no check, so null can still
     * be stored and Clone passes it on.
     */
    private String ping_events = "";

    private int anr_service_enabled;

    private int anr_service_timeout;

    private int anr_service_type;

    public final int getAnr_service_enabled() {
        return anr_service_enabled;
    }

    public final int getAnr_service_timeout() {
        return anr_service_timeout;
    }

    public final int getAnr_service_type() {
        return anr_service_type;
    }

    public final String getPing_events() {
        return ping_events;
    }

    public final void setAnr_service_enabled(int anr_service_enabled) {
        this.anr_service_enabled = anr_service_enabled;
    }

    public final void setAnr_service_timeout(int anr_service_timeout) {
        this.anr_service_timeout = anr_service_timeout;
    }

    public final void setAnr_service_type(int anr_service_type) {
        this.anr_service_type = anr_service_type;
    }

    public final void setPing_events(String ping_events) {
        this.ping_events = ping_events;
    }
}
