/*
 * PartSource holding only a PartBody; DualPart adds a PartHeader.
 */
package pellevan.saypromo.ui;

public final class RightPart implements PartSource {
    public final PartBody body;

    public RightPart(PartBody body) {
        this.body = body;
    }
}
