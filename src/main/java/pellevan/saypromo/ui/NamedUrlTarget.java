/*
 * UrlTarget pairing a string value with an HttpUrl, both immutable.
 */
package pellevan.saypromo.ui;

import okhttp3.HttpUrl;

public final class NamedUrlTarget implements UrlTarget {
    public final String value;
    public final HttpUrl url;

    public NamedUrlTarget(String value, HttpUrl url) {
        this.value = value;
        this.url = url;
    }
}
