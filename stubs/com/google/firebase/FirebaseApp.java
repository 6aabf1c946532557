// Stand-in for the Firebase SDK (not served by any registry): the app that Firebase.initialize
// returns. It keeps the context it was initialised with for tests to read.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    // --- stand-in record ---
    private static FirebaseApp defaultApp;
    public final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    static synchronized FirebaseApp initializeApp(Context context) {
        // This never gives null, unlike the real call when no Firebase options are found.
        if (defaultApp == null) {
            defaultApp = new FirebaseApp(context);
        }
        return defaultApp;
    }

    /** The app made by Firebase.initialize, or null before it (for tests). */
    public static synchronized FirebaseApp initialized() {
        return defaultApp;
    }

    /** Forgets the app (for tests). */
    public static synchronized void reset() {
        defaultApp = null;
    }
}
