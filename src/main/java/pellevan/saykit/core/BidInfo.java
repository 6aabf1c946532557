/*
 * Mutable holder for a bid's type string, int timestamp and float CPM. The constructor sets only
 * the type and timestamp, so CPM stays 0.0 until setCPM is called.
 */
package pellevan.saykit.core;

public final class BidInfo {
    private float CPM;
    private String Type;
    private int Timestamp;

    public BidInfo(String str, int i) {
        this.Type = str;
        this.Timestamp = i;
    }

    public final float getCPM() {
        return this.CPM;
    }

    public final int getTimestamp() {
        return this.Timestamp;
    }

    public final String getType() {
        return this.Type;
    }

    public final void setCPM(float f) {
        this.CPM = f;
    }

    public final void setTimestamp(int i) {
        this.Timestamp = i;
    }

    public final void setType(String str) {
        this.Type = str;
    }
}
