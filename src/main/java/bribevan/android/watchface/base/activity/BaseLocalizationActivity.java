/*
 * Keeps each watch activity in the app's saved language and rebuilds it when that language
 * changes. attachBaseContext wraps the context in the saved locale, onCreate records the language
 * the screen was built with, and onResume compares that record with the saved value to catch
 * changes made elsewhere. setLanguage saves a new language and recreates the activity, which runs
 * attachBaseContext and onCreate again.
 */
package bribevan.android.watchface.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.wearable.activity.WearableActivity;
import android.util.Log;

import com.akexorcist.localizationactivity.core.LanguageSetting;
import com.akexorcist.localizationactivity.core.LocalizationUtility;

import java.util.Locale;

/**
 * Base of the watch activities: shows them in the app's chosen language (the one the watch face
 * uses too) and lets a screen change that language.
 */
public class BaseLocalizationActivity extends WearableActivity {

    private static final String TAG = "H_WF BaseLocAct";

    /**
     * The language this instance was built in; onResume recreates the activity whenever the saved
     * language differs from it.
     */
    private Locale mCreatedLanguage;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrapping has to happen before super, so that every resource lookup uses the saved
        // locale.
        super.attachBaseContext(LocalizationUtility.applyLocalizationContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCreatedLanguage = LanguageSetting.getLanguage(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another screen may have changed the language while this one was hidden.
        Locale language = LanguageSetting.getLanguage(this);
        // A null saved language never triggers a recreate.
        if (language != null && !language.equals(mCreatedLanguage)) {
            Log.d(TAG, "onResume() - language changed to " + language);
            recreate();
        }
    }

    /**
     * Saves the language (e.g. "en") for the whole app and shows this screen in it again. The
     * same language as now changes nothing.
     */
    public void setLanguage(String language) {
        Locale locale = new Locale(language);
        // Compares with the saved language rather than mCreatedLanguage, so repeated calls with
        // the same value recreate only once.
        if (!locale.equals(LanguageSetting.getLanguage(this))) {
            Log.d(TAG, "setLanguage() - " + language);
            LanguageSetting.setLanguage(this, locale);
            recreate();
        }
    }
}
