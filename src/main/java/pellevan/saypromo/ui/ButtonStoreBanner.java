/*
 * Store banner holding button text and a target string.
 */
package pellevan.saypromo.ui;

public final class ButtonStoreBanner implements StoreBanner {

    public final String target;

    public final String text;

    /**
     * Arguments come text first, then target.
     */
    public ButtonStoreBanner(String text, String target) {
        this.text = text;
        this.target = target;
    }
}
