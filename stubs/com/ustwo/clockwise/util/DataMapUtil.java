/*
 * Stand-in for com.ustwo.clockwise.util.DataMapUtil (clockwise watch-face library), which no registry
 * here serves. Written from its callers in this tree (ConfigurableConnectedWatchFace.resyncConfig,
 * BaseWearConfigActivity.updateConfigData): puts a config value into a DataMap by its type. The types
 * are those that the neighbouring code stores (SharedPreferencesUtil.putObject,
 * BaseWearConfigActivity.propagateConfigChangeOnWatchOnly); any other type is refused the same way.
 */
package com.ustwo.clockwise.util;

import com.google.android.gms.wearable.DataMap;

public class DataMapUtil {

    public static void putObject(DataMap dataMap, String key, Object value) {
        if (value instanceof Integer) {
            dataMap.putInt(key, (Integer) value);
        } else if (value instanceof String) {
            dataMap.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            dataMap.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            dataMap.putLong(key, (Long) value);
        } else if (value instanceof Double) {
            dataMap.putDouble(key, (Double) value);
        } else {
            throw new IllegalArgumentException("Value " + value + " of type "
                    + (value != null ? value.getClass() : null) + " is not supported");
        }
    }
}
