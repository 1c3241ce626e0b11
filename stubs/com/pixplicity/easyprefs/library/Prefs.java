/*
 * Stand-in for com.pixplicity.easyprefs.library.Prefs (EasyPrefs), a library no registry here serves.
 * Written from its callers in this tree: a static facade over one SharedPreferences, with only the
 * members they call. App sets it up once with the Builder before any manager reads a setting.
 */
package com.pixplicity.easyprefs.library;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.Map;

public final class Prefs {

    private static final String TAG = "Prefs";

    private static SharedPreferences mPrefs;

    private Prefs() {
    }

    /**
     * Every read and write goes to the store that the last Builder.build() chose.
     */
    public static SharedPreferences getPreferences() {
        if (mPrefs == null) {
            throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
        }
        return mPrefs;
    }

    public static Map<String, ?> getAll() {
        return getPreferences().getAll();
    }

    public static int getInt(final String key, final int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static boolean getBoolean(final String key, final boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static long getLong(final String key, final long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    public static String getString(final String key, final String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void putLong(final String key, final long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public static void putInt(final String key, final int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    /**
     * SharedPreferences has no double, so the value is kept exactly as the long of its bits.
     */
    public static void putDouble(final String key, final double value) {
        getPreferences().edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
    }

    public static void putBoolean(final String key, final boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    /**
     * A null value removes the key, as SharedPreferences.Editor.putString does.
     */
    public static void putString(final String key, final String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static void remove(final String key) {
        // The library's remove also deletes the extra per-entry keys it writes for string sets
        // saved with putOrderedStringSet; this stub removes only this one key, so such entries
        // would stay behind.
        getPreferences().edit().remove(key).apply();
    }

    public static boolean contains(final String key) {
        return getPreferences().contains(key);
    }

    /**
     * Sets up the store, e.g.
     * new Prefs.Builder().setContext(app).setMode(ContextWrapper.MODE_PRIVATE)
     *         .setPrefsName(app.getPackageName()).setUseDefaultSharedPreference(true).build();
     * Each build() replaces the store used before.
     */
    public static final class Builder {

        private String mPrefsName;
        private Context mContext;
        private int mMode = ContextWrapper.MODE_PRIVATE;
        private boolean mUseDefault = false;

        public Builder setPrefsName(final String prefsName) {
            mPrefsName = prefsName;
            return this;
        }

        public Builder setContext(final Context context) {
            mContext = context;
            return this;
        }

        public Builder setMode(final int mode) {
            mMode = mode;
            return this;
        }

        public Builder setUseDefaultSharedPreference(boolean defaultSharedPreference) {
            mUseDefault = defaultSharedPreference;
            return this;
        }

        public void build() {
            if (mContext == null) {
                throw new RuntimeException("Context not set, please set context before building the Prefs instance.");
            }
            if (mUseDefault) {
                mPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
            } else {
                String name = TextUtils.isEmpty(mPrefsName) ? mContext.getPackageName() : mPrefsName;
                mPrefs = mContext.getSharedPreferences(name, mMode);
            }
            Log.d(TAG, "build() - useDefault: " + mUseDefault + ", name: " + mPrefsName);
        }
    }
}
