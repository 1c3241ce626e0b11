/*
 * Stand-in for com.google.android.gms.wearable.DataMap (play-services-wearable), which no registry here
 * serves. Written from its callers in this tree (BaseConfigManager/ConfigManager.setConfigUpdate, the
 * util managers, BaseWearConfigActivity, ConfigurableConnectedWatchFace, DataMapUtil): a typed map of
 * String keys. A getter returns the value stored under the key, or the type's default (0, false,
 * null) when the key is missing or holds another type.
 */
package com.google.android.gms.wearable;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DataMap {

    private static final String TAG = "DataMap";

    private final HashMap<String, Object> mMap = new HashMap<>();

    public DataMap() {
    }

    public int size() {
        return mMap.size();
    }

    public boolean containsKey(String key) {
        return mMap.containsKey(key);
    }

    public Set<String> keySet() {
        return mMap.keySet();
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) mMap.get(key);
    }

    public void putAll(DataMap dataMap) {
        for (Map.Entry<String, Object> entry : dataMap.mMap.entrySet()) {
            mMap.put(entry.getKey(), copyValue(entry.getValue()));
        }
    }

    public void putInt(String key, int value) {
        mMap.put(key, value);
    }

    public void putLong(String key, long value) {
        mMap.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        mMap.put(key, value);
    }

    public void putDouble(String key, double value) {
        mMap.put(key, value);
    }

    public void putString(String key, String value) {
        mMap.put(key, value);
    }

    public void putDataMap(String key, DataMap value) {
        mMap.put(key, value);
    }

    public void putAsset(String key, Asset value) {
        mMap.put(key, value);
    }

    public int getInt(String key) {
        Integer value = typed(key, Integer.class);
        return value != null ? value : 0;
    }

    public long getLong(String key) {
        Long value = typed(key, Long.class);
        return value != null ? value : 0L;
    }

    public boolean getBoolean(String key) {
        Boolean value = typed(key, Boolean.class);
        return value != null ? value : false;
    }

    public String getString(String key) {
        return typed(key, String.class);
    }

    public DataMap getDataMap(String key) {
        return typed(key, DataMap.class);
    }

    public Asset getAsset(String key) {
        return typed(key, Asset.class);
    }

    private <T> T typed(String key, Class<T> type) {
        Object value = mMap.get(key);
        if (value == null) {
            return null;
        }
        if (!type.isInstance(value)) {
            Log.w(TAG, "Key " + key + " expected " + type.getSimpleName() + " but value was a "
                    + value.getClass().getName() + ". The default value was returned.");
            return null;
        }
        return type.cast(value);
    }

    /**
     * A copy that shares nothing mutable with this map, so a put item stays as it was put.
     */
    DataMap copy() {
        DataMap copy = new DataMap();
        copy.putAll(this);
        return copy;
    }

    private static Object copyValue(Object value) {
        return value instanceof DataMap ? ((DataMap) value).copy() : value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DataMap && mMap.equals(((DataMap) o).mMap);
    }

    @Override
    public int hashCode() {
        return mMap.hashCode();
    }

    @Override
    public String toString() {
        return mMap.toString();
    }
}
