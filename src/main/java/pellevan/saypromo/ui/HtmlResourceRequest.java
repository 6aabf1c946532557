/*
 * ResourceRequest variant wrapping a single HtmlResource.
 */
package pellevan.saypromo.ui;

public final class HtmlResourceRequest implements ResourceRequest {
    public final HtmlResource value;

    public HtmlResourceRequest(HtmlResource value) {
        this.value = value;
    }
}
