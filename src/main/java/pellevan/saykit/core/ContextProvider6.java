/*
 * Interface for any object that can hand out an Android Context.
 */
package pellevan.saykit.core;

import android.content.Context;

public interface ContextProvider6 {
    Context getContext();
}
