// Stand-in for the Firebase Cloud Messaging SDK (not served by any registry). getToken answers
// with this install's token: a random id made once per process (a test may set another), handed
// over through the real gms Tasks API (com.google.android.gms.tasks, from Maven). No network.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseMessaging {
    static final FirebaseMessaging instance = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    // --- stand-in knobs and record ---
    /** The token getToken answers with; a test may replace it. */
    public static volatile String token = UUID.randomUUID().toString();
    public static volatile int tokenRequests;

    // --- the calls the code makes ---
    public Task<String> getToken() {
        tokenRequests++;
        return Tasks.forResult(token);
    }
}
