package pellevan.saypromo.ui;

import org.jetbrains.annotations.NotNull;

/**
 * Page URL paired with its download size.
 */
public final class ExternalPage {

    public final long size;

    @NotNull
    public final String url;

    public ExternalPage(long size, @NotNull String url) {
        this.size = size;
        this.url = url;
    }
}
