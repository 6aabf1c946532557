/*
 * Mutable holder for a first-start timestamp, a list of BidInfo records and the names of analyzed
 * events. The getters return the live lists, so callers change the stored state directly.
 */
package pellevan.saykit.core;

import java.util.ArrayList;
import java.util.List;

public final class AnalysisState {
    private int FirstStartTimestamp;
    private List<BidInfo> Data = new ArrayList<>();
    private List<String> AnalyzedEvents = new ArrayList<>();

    public final List<String> getAnalyzedEvents() {
        return this.AnalyzedEvents;
    }

    public final List<BidInfo> getData() {
        return this.Data;
    }

    public final int getFirstStartTimestamp() {
        return this.FirstStartTimestamp;
    }

    public final void setData(List<BidInfo> list) {
        this.Data = list;
    }

    public final void setFirstStartTimestamp(int i) {
        this.FirstStartTimestamp = i;
    }

    /**
     * Only the reference is replaced, so lists obtained earlier from getAnalyzedEvents still point
     * to the old list.
     */
    public final void setAnalyzedEvents(List<String> list) {
        this.AnalyzedEvents = list;
    }
}
