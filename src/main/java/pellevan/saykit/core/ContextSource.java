/*
 * Interface with a single accessor that returns the Android Context.
 */
package pellevan.saykit.core;

import android.content.Context;

public interface ContextSource {
    Context getContext();
}
