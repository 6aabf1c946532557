/*
 * Maps a corner name string to one of four CornerMarker instances, or to null. Each call creates a
 * new object.
 */
package pellevan.saypromo.ui;

import org.jetbrains.annotations.Nullable;

public final class CornerFactory {

    @Nullable
    public static CornerMarker create(@Nullable String value) {
        // A null input skips the switch and reaches the final return null.
        if (value != null) {
            // Each case matches the hashCode of one corner name. The equals check then confirms
            // the match, so another string with the same hash returns null.
            switch (value.hashCode()) {
                case -1314880604:
                    if (value.equals("top-right")) {
                        return new TopRightCorner();
                    }
                    return null;
                case -1012429441:
                    if (value.equals("top-left")) {
                        return new TopLeftCorner();
                    }
                    return null;
                case -655373719:
                    if (value.equals("bottom-left")) {
                        return new BottomLeftCorner();
                    }
                    return null;
                case 1163912186:
                    if (value.equals("bottom-right")) {
                        return new BottomRightCorner();
                    }
                    return null;
            }
        }
        // Any other input, including a name in a different case such as "Top-Left" or one with
        // extra spaces, returns null.
        return null;
    }
}
