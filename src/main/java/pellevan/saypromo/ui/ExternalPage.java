package pellevan.saypromo.ui;

import org.jetbrains.annotations.NotNull;

/**
 * Page URL paired with a timestamp.
 */
public final class ExternalPage {

    public final long timestamp;

    @NotNull
    public final String url;

    public ExternalPage(long timestamp, @NotNull String url) {
        this.timestamp = timestamp;
        this.url = url;
    }
}
