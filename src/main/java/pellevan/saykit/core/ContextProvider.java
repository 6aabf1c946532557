/*
 * Supplies an Android Context on demand through a single getter.
 */
package pellevan.saykit.core;

import android.content.Context;

public interface ContextProvider {
    public abstract Context getContext();
}
