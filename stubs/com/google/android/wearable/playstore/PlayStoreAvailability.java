/*
 * Stand-in for com.google.android.wearable.playstore.PlayStoreAvailability (Wear OS support library), which
 * no registry here serves. Written from its callers in this tree (WearConfigActivity(Old),
 * BaseWearConfigActivity, ConfigurableConnectedWatchFace), which use these constants. Without Google
 * Play services nothing can be asked about the paired phone, so the answer is
 * PLAY_STORE_ON_PHONE_ERROR_UNKNOWN (the callers then neither open a store nor take the phone for an
 * iPhone).
 */
package com.google.android.wearable.playstore;

import android.content.Context;
import android.util.Log;

public final class PlayStoreAvailability {

    private static final String TAG = "PlayStoreAvailability";

    public static final int PLAY_STORE_ON_PHONE_ERROR_UNKNOWN = 0;
    public static final int PLAY_STORE_ON_PHONE_AVAILABLE = 1;
    public static final int PLAY_STORE_ON_PHONE_UNAVAILABLE = 2;

    private PlayStoreAvailability() {
    }

    public static int getPlayStoreAvailabilityOnPhone(Context context) {
        Log.d(TAG, "getPlayStoreAvailabilityOnPhone() - PLAY_STORE_ON_PHONE_ERROR_UNKNOWN");
        // The library asks the paired phone; this stub ignores context and returns this fixed
        // answer every time.
        return PLAY_STORE_ON_PHONE_ERROR_UNKNOWN;
    }
}
