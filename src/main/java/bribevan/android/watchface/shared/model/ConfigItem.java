/*
 * Holds one setting's key, overwrite flag and fallback value; all three are fixed at construction
 * and only read afterwards.
 */
package bribevan.android.watchface.shared.model;

/**
 * One stored setting a resync sends: its key, whether a reset to defaults may overwrite it, and
 * the value the watch uses when nothing is stored (Integer, Long, Boolean or String; null when the
 * setting has no default).
 */
public class ConfigItem {

    private String mKey;
    private boolean mCanBeSaved;
    private Object mDefaultValue;

    public ConfigItem(String key, boolean canBeSaved, Object defaultValue) {
        mKey = key;
        mCanBeSaved = canBeSaved;
        // Kept as Object, so a reader must check or cast it to the type its key expects; null
        // means no default.
        mDefaultValue = defaultValue;
    }

    public String getKey() {
        return mKey;
    }

    public boolean canBeSaved() {
        return mCanBeSaved;
    }

    public Object getDefaultValue() {
        return mDefaultValue;
    }
}
