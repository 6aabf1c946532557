/*
 * PartSource holding both a PartHeader and a PartBody, whereas LeftPart and RightPart each hold
 * one.
 */
package pellevan.saypromo.ui;

public final class DualPart implements PartSource {
    public final PartHeader header;
    public final PartBody body;

    public DualPart(PartHeader header, PartBody body) {
        this.header = header;
        this.body = body;
    }
}
