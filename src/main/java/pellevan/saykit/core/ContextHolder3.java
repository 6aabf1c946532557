/*
 * Declares getters for an SdkLogger and a Context.
 */
package pellevan.saykit.core;

import android.content.Context;

public interface ContextHolder3 {
    SdkLogger getCoreServices();

    Context getContext();

}
