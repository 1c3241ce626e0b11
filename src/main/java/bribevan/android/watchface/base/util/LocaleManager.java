/*
 * Holds one chosen Locale for the app. setLocale makes it the JVM default, and updateConfig, given
 * the Application, pushes it into the base context's resources so that localized strings follow
 * it.
 */
package bribevan.android.watchface.base.util;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;

import java.util.Locale;

public class LocaleManager {

    private static LocaleManager instance;
    private Locale mLocale;
    private static final String MAPS_CACHE = "MAPS_CACHE";
    private static final String MAPS_IMAGE = "MAPS_IMAGE";




    /**
     * A null locale is stored but leaves the current default unchanged.
     */
    public void setLocale(Locale locale) {
        mLocale = locale;
        if (mLocale != null )
            Locale.setDefault(mLocale);
    }


    public void updateConfig(Application app) {
        Log.d("H_WF", "LocaleManager>updateConfig");
        // Nothing happens before API 17 or before a locale has been set.
        if (mLocale != null && Build.VERSION.SDK_INT >= 17) {
            Configuration configuration = new Configuration();
            configuration.setLocale(mLocale);
            Resources res = app.getBaseContext().getResources();
            res.updateConfiguration(configuration,
                    res.getDisplayMetrics());
            Log.d("H_WF", "LocaleManager>updateConfig set locale to " + mLocale.toString());
        }
    }

    /**
     * Created on the first call and shared afterwards.
     */
    public static LocaleManager getInstance() {
        if (instance == null) {
            instance = new LocaleManager();
        }

        return instance;
    }
}
