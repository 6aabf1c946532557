package pellevan.saypromo.ui;

import android.content.Context;

public interface ContextProvider {
    Context getContext();
}
