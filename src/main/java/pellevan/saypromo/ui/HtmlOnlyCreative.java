/*
 * Catalog variant holding only an EndCard, with no video creative.
 */
package pellevan.saypromo.ui;

public final class HtmlOnlyCreative implements Catalog {
    public final EndCard endCard;

    public HtmlOnlyCreative(EndCard endCard) {
        this.endCard = endCard;
    }
}
