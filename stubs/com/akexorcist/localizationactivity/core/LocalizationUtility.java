/*
 * Stand-in for com.akexorcist.localizationactivity.core.LocalizationUtility (Localization Activity library),
 * which no registry here serves. Written from its callers in this tree (ConfigurableConnectedWatchFace
 * attachBaseContext / getApplicationContext): a Context whose resources follow the language kept by
 * LanguageSetting.
 */
package com.akexorcist.localizationactivity.core;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public final class LocalizationUtility {

    private LocalizationUtility() {
    }

    /**
     * Returns a context with the saved language in its configuration. Without a saved language, or
     * when the context already uses it, the context comes back unchanged.
     */
    public static Context applyLocalizationContext(Context baseContext) {
        Locale locale = LanguageSetting.getLanguage(baseContext);
        if (locale == null) {
            return baseContext;
        }
        Configuration baseConfiguration = baseContext.getResources().getConfiguration();
        if (locale.equals(baseConfiguration.getLocales().get(0))) {
            return baseContext;
        }
        Configuration configuration = new Configuration(baseConfiguration);
        configuration.setLocale(locale);
        return baseContext.createConfigurationContext(configuration);
    }
}
