/*
 * Holds a mutable list of sent event names that starts empty. The getter returns the stored list
 * itself.
 */
package pellevan.saykit.core;

import java.util.ArrayList;
import java.util.List;

public final class ConfigData {
    private List<String> SentEvents = new ArrayList<>();

    public final List<String> getSentEvents() {
        return this.SentEvents;
    }

    public final void setSentEvents(List<String> list) {
        this.SentEvents = list;
    }
}
