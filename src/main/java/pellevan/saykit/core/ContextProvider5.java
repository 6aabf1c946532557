/*
 * Lets a component supply an Android Context when asked.
 */
package pellevan.saykit.core;

import android.content.Context;

public interface ContextProvider5 {
    Context getContext();
}
