/*
 * Links a local file to the URL it belongs to and a long time value.
 */
package pellevan.saypromo.ui;

import java.io.File;

import okhttp3.HttpUrl;

public final class ExtraPart {

    public final File file;

    public final HttpUrl url;

    public final long time;

    public ExtraPart(File file, HttpUrl url, long time) {
        this.file = file;
        this.url = url;
        this.time = time;
    }
}
