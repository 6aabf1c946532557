/*
 * PartSource holding only a PartHeader; DualPart adds a PartBody.
 */
package pellevan.saypromo.ui;

public final class LeftPart implements PartSource {
    public final PartHeader header;

    public LeftPart(PartHeader header) {
        this.header = header;
    }
}
