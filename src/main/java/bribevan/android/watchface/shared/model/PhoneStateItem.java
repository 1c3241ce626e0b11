/*
 * Holds two flags as a plain payload. With Gson set to honour @Expose, only these annotated fields
 * are written and read.
 */
package bribevan.android.watchface.shared.model;

import com.google.gson.annotations.Expose;

/**
 * The phone's Wi-Fi and tethering states, sent to the watch as JSON (KEY_PHONE_STATE_JSON).
 */
public class PhoneStateItem {

    @Expose
    public boolean isWifiEnabled;

    @Expose
    public boolean isTetheringEnabled;
}
