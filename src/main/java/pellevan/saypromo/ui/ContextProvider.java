/*
 * Supplies an Android Context to classes that delegate to it.
 */
package pellevan.saypromo.ui;

import android.content.Context;

public interface ContextProvider {

    Context getContext();
}
