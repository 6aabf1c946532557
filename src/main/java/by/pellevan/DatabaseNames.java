package by.pellevan;

/**
 * The file name of an event queue's database.
 */
public final class DatabaseNames {
    private DatabaseNames() {
    }

    /**
     * For "events" this gives "sayendpoint_events.db"; the name is used as given.
     */
    public static String forName(String name) {
        return "sayendpoint_" + name + ".db";
    }
}
