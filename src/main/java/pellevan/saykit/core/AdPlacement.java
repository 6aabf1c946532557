/*
 * Lists ad placement kinds, each declared with an integer code, and exposes one shared companion
 * instance.
 */
package pellevan.saykit.core;

public enum AdPlacement {
    AdsAll(4),
    AdsAllOrGameBackground(5),
    AdsBackground(2),
    AdsBackgroundAndGameBackground(3),
    All(6),
    GameBackground(1);

    public static final AdPlacement_Companion Companion = new AdPlacement_Companion();

    AdPlacement(int value) {
    }
}
