/*
 * Stand-in for com.akexorcist.localizationactivity.core.LanguageSetting (Localization Activity library),
 * which no registry here serves. Written from its callers in this tree (BaseFeaturesWatchFace.mergeLanguage):
 * the app's chosen language, kept in a preferences file of its own. It does not use Prefs, because the
 * watch face wraps its context (LocalizationUtility) in attachBaseContext, before App has set Prefs up.
 */
package com.akexorcist.localizationactivity.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public final class LanguageSetting {

    private static final String TAG = "LanguageSetting";

    private static final String PREFERENCE_LANGUAGE = "pref_language";
    private static final String KEY_LANGUAGE = "key_language";
    private static final String KEY_COUNTRY = "key_country";

    private LanguageSetting() {
    }

    /**
     * Returns the saved language, or null when none was set yet.
     */
    public static Locale getLanguage(Context context) {
        SharedPreferences preferences = getPreferences(context);
        String language = preferences.getString(KEY_LANGUAGE, null);
        if (TextUtils.isEmpty(language)) {
            return null;
        }
        return new Locale(language, preferences.getString(KEY_COUNTRY, ""));
    }

    public static void setLanguage(Context context, Locale locale) {
        Log.d(TAG, "setLanguage() - " + locale);
        getPreferences(context).edit()
                .putString(KEY_LANGUAGE, locale.getLanguage())
                .putString(KEY_COUNTRY, locale.getCountry())
                .apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_LANGUAGE, Context.MODE_PRIVATE);
    }
}
