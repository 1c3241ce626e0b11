/*
 * Read-only description of one selectable language, holding an id, a display label and a locale
 * code. The constructor sets all three and there are no setters, so each value stays as the
 * constructor set it.
 */
package bribevan.android.watchface.shared.model;

/**
 * A language the app's texts can be shown in. The id is what the phone stores
 * (KEY_CONFIG_SELECTED_LOCALIZATION) and equals the locale code, which the watch stores.
 */
public class LocaleItem {

    private String mId;
    private String mLabel;
    private String mLocaleCode;

    public LocaleItem(String id, String label, String localeCode) {
        mId = id;
        mLabel = label;
        mLocaleCode = localeCode;
    }

    public String getId() {
        return mId;
    }

    public String getLabel() {
        return mLabel;
    }

    public String getLocaleCode() {
        return mLocaleCode;
    }
}
