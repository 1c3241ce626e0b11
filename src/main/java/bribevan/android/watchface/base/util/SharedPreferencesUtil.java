/*
 * Stores and reads single values in the EasyPrefs Prefs store. putObject sends each boxed value to
 * the matching typed putter, and getObject finds a stored value by scanning every entry for a key
 * that matches case-insensitively.
 */
package bribevan.android.watchface.base.util;

import android.util.Log;

import com.pixplicity.easyprefs.library.Prefs;

import java.util.Map;

public class SharedPreferencesUtil {

    /**
     * A null value is logged and skipped, so any earlier value under the key stays; types other
     * than Integer, String, Boolean, Long and Double throw IllegalArgumentException.
     */
    public static void putObject(String key, Object value) {

        if (value == null) {
            Log.w("H_WF", "SharedPreferencesUtil putObject value is null on key: " + key);
            return;
        }

        if (value instanceof Integer) {
            int intValue = ((Integer) value).intValue();
            Prefs.putInt(key, intValue);
        } else if (value instanceof String) {
            String stringValue = value.toString();
            Prefs.putString(key, stringValue);
        } else if (value instanceof Boolean) {
            boolean boolValue = ((Boolean) value).booleanValue();
            Prefs.putBoolean(key, boolValue);
        } else if (value instanceof Long) {
            long longValue = ((Long) value).longValue();
            Prefs.putLong(key, longValue);
        } else if (value instanceof Double) {
            double doubleValue = ((Double) value).doubleValue();
            Prefs.putDouble(key, doubleValue);
        } else {
            throw new IllegalArgumentException("Preference " + value + " of type "
                    + value.getClass() + " is not supported");
        }


    }

    /**
     * Scans all entries, so "Theme" finds "theme"; if several keys differ only by case, the first
     * in map iteration order wins, and null means no key matched.
     */
    public static Object getObject(String key) {

        Map<String, ?> keys = Prefs.getAll();
        Object val = null;

        for (Map.Entry<String, ?> entry : keys.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(key)) {
                val = entry.getValue();
                break;
            }
        }

        return val;
    }

}
