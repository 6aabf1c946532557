// Stand-in for the Amazon Publisher Services (APS) SDK (not served by any registry): a bid request.
// Each loaded request is kept (its sizes) for tests to read. It answers on the main thread, after
// the call returns, as the real one does: onSuccess with a bid response, or onFailure with the
// error a test set in failWith. No network.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DTBAdRequest {
    // --- stand-in knobs and record ---
    /** When set, every load fails with this error. */
    public static volatile AdError failWith;
    /** The sizes of each loaded request, in order. */
    public static final List<List<DTBAdSize>> loaded = Collections.synchronizedList(new ArrayList<>());

    /** Clears the knob and the record (for tests). */
    public static void reset() {
        failWith = null;
        loaded.clear();
    }

    private final List<DTBAdSize> sizes = new ArrayList<>();

    public DTBAdRequest() {
    }

    // --- the calls the code makes ---
    public void setSizes(DTBAdSize... adSizes) {
        sizes.clear();
        sizes.addAll(Arrays.asList(adSizes));
    }

    public void loadAd(DTBAdCallback callback) {
        List<DTBAdSize> requested = Collections.unmodifiableList(new ArrayList<>(sizes));
        loaded.add(requested);
        AdError error = failWith;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                callback.onFailure(error);
            } else {
                callback.onSuccess(new DTBAdResponse(requested));
            }
        });
    }
}
