/*
 * Mutable holder for an attribution string and its token. Both start as empty strings until the
 * setters replace them.
 */
package pellevan.saykit.core;

public final class AttributionData {
    private String Attribution = "";
    private String AttributionToken = "";

    public final String getAttribution() {
        return this.Attribution;
    }

    public final String getAttributionToken() {
        return this.AttributionToken;
    }

    /**
     * Stores whatever value is given, with no check on the value.
     */
    public final void setAttribution(String value) {
        this.Attribution = value;
    }

    public final void setAttributionToken(String value) {
        this.AttributionToken = value;
    }
}
