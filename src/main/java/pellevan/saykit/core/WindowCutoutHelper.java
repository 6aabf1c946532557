package pellevan.saykit.core;

import android.os.Build;
import android.view.Window;

public abstract class WindowCutoutHelper {
    /* Lets the window extend into the display cutout area where the platform supports it. */
    public static final void applyCutoutMode(Window window) {
        int i = Build.VERSION.SDK_INT;
        if (i >= 30) {
            window.getAttributes().layoutInDisplayCutoutMode = 3;
        } else if (i >= 28) {
            window.getAttributes().layoutInDisplayCutoutMode = 1;
        }
    }
}
