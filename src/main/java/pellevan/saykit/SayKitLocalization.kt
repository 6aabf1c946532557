/*
 * Models the outcome of a text lookup for a key: Default and Translated carry text, NotFound
 * carries only the key, and callers tell them apart by subtype.
 */
package pellevan.saykit

public sealed class SayKitLocalization {
    public abstract val key: String

    public class Default(override val key: String, public val text: String) : SayKitLocalization()
    public class NotFound(override val key: String) : SayKitLocalization()
    public class Translated(override val key: String, public val text: String) : SayKitLocalization()
}
