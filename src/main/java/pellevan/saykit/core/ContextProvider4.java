/*
 * Single-method contract for supplying an Android Context, implemented by CatalogueEventBridge.
 */
package pellevan.saykit.core;

import android.content.Context;

public interface ContextProvider4 {
    Context getContext();
}
