/*
 * Captures density DPI and the pixel height and width from DisplayMetrics once, in the
 * constructor. Later changes to that DisplayMetrics object don't reach these final int fields.
 */
package pellevan.shared.platform;

import android.util.DisplayMetrics;

public final class ScreenSnapshot implements SystemInfo.Screen {

    public final int dpi;
    public final int height;
    public final int width;
    @Override public int getDpi() {
        return dpi;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    public ScreenSnapshot(DisplayMetrics m) {
        dpi = m.densityDpi;
        height = m.heightPixels;
        width = m.widthPixels;
    }
}
