/*
 * Contract for types that supply an Android Context; FacebookEventLogger implements it.
 */
package pellevan.saykit.core;

import android.content.Context;

public interface ContextHolder {
    Context getContext();
}
