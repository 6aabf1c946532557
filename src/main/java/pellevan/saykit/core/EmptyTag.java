/*
 * Final class with no members, usable only as a distinct type or instance.
 */
package pellevan.saykit.core;

public final class EmptyTag {
}
