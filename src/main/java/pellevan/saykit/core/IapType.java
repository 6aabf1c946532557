/*
 * Passes the name "iap" and the value 0 to NamedBase and adds no fields of its own.
 */
package pellevan.saykit.core;

public final class IapType extends NamedBase {
    public IapType() {
        super("iap", 0);
    }
}
