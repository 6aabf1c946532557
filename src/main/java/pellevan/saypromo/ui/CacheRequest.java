/*
 * Immutable record tying a local File to the HttpUrl it comes from, plus a long timestamp.
 */
package pellevan.saypromo.ui;

import java.io.File;

import okhttp3.HttpUrl;

public final class CacheRequest {
    public final File file;
    public final HttpUrl url;
    public final long timestamp;

    public CacheRequest(File file, HttpUrl url, long timestamp) {
        this.file = file;
        this.url = url;
        this.timestamp = timestamp;
    }
}
