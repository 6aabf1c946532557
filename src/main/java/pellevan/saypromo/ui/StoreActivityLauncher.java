/*
 * Builds the Intent that opens the store screen. It picks one of four activity classes from the
 * current display rotation and attaches the HTML file under extra_file.
 */
package pellevan.saypromo.ui;

import android.content.Intent;
import android.view.Surface;

import java.io.File;

import pellevan.saypromo.activity.SayPromoStoreActivityLandscape;
import pellevan.saypromo.activity.SayPromoStoreActivityLandscapeReverse;
import pellevan.saypromo.activity.SayPromoStoreActivityPortrait;
import pellevan.saypromo.activity.SayPromoStoreActivityPortraitReverse;

public abstract class StoreActivityLauncher {

    // region Public Methods
    public static final Intent createIntent(BaseAdActivity source, File storeHtmlFile) {
        int rotation = source
                .getWindowManager()
                .getDefaultDisplay()
                .getRotation();

        Class<?> clazz;
        switch (rotation) {
            // default sits before ROTATION_0 with no break, so any unexpected rotation value falls
            // through to the portrait activity.
            default:
            case Surface.ROTATION_0:
                clazz = SayPromoStoreActivityPortrait.class;
                break;

            case Surface.ROTATION_90:
                clazz = SayPromoStoreActivityLandscape.class;
                break;

            case Surface.ROTATION_180:
                clazz = SayPromoStoreActivityPortraitReverse.class;
                break;

            case Surface.ROTATION_270:
                clazz = SayPromoStoreActivityLandscapeReverse.class;
                break;
        }

        // The File travels as a Serializable extra, so the receiving activity must read extra_file
        // with the same key and type.
        return new Intent(source, clazz)
                .putExtra("extra_file", storeHtmlFile);
    }
    // endregion
}
