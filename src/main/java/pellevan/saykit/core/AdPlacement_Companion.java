/*
 * Final class with no members; its single instance is published as AdPlacement.Companion.
 */
package pellevan.saykit.core;

public final class AdPlacement_Companion {
}
