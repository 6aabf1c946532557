/*
 * ResourceSet holding a single HtmlResource; getPart returns the same reference as the field.
 */
package pellevan.saypromo.ui;

public final class HtmlOnlyResources implements ResourceSet {
    public final HtmlResource part;

    public HtmlOnlyResources(HtmlResource part) {
        this.part = part;
    }

    public HtmlResource getPart() {
        return part;
    }
}
