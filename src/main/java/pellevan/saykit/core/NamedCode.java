/*
 * Holds a name, a numeric code and a detail string; the constructor takes them in the order name,
 * code, detail.
 */
package pellevan.saykit.core;

public final class NamedCode {
    public final int code;
    public final String detail;
    public final String name;

    public NamedCode(String name, int code, String detail) {
        this.code = code;
        this.name = name;
        this.detail = detail;
    }
}
