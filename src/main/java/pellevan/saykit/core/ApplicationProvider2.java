/*
 * Contract for an object that hands out the Android Application.
 */
package pellevan.saykit.core;

import android.app.Application;

public interface ApplicationProvider2 {
    Application getApplication();
}
