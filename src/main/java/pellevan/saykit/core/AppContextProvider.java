/*
 * Declares one getter through which callers obtain a Context.
 */
package pellevan.saykit.core;

import android.content.Context;

public interface AppContextProvider {
    Context getContext();

}
