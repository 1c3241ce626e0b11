/*
 * Opens the localization screen, turns translation on, then picks entry 2 of the language list. It
 * expects the code "de" in three places: the stored key, ConfigManager, and the language the
 * LocalizationActivity library keeps for the application. The switch is turned on before the
 * language is picked.
 */
package bribevan.android.watchface.base.activity.config.localization;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.akexorcist.localizationactivity.core.LanguageSetting;

import org.robolectric.RuntimeEnvironment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bribevan.android.watchface.base.ConfigManager;
import bribevan.android.watchface.base.Peer;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.config.Walk;

@RunWith(RobolectricTestRunner.class)
public class LocalizationConfigActivityTest {

    @Rule
    public final TestRule watch = Walk.watch(true);

    @Test
    public void languagePickIsStoredSentAndApplied() {
        Peer peer = new Peer();
        ConfigManager cm = ConfigManager.getInstance();
        Activity screen = Walk.tap(Walk.menu(), R.id.localizationConfig);
        screen.findViewById(R.id.enableSwitch).performClick();
        Walk.saved(peer, "KEY_CONFIG_ENABLE_LOCALIZATION", true, cm.isTranslationEnabled());
        // The reference is renewed through Walk.current after the switch, and the reference from
        // before the switch is not used for the pick.
        screen = Walk.current(screen);

        Walk.pick(screen, Walk.tap(screen, R.id.localizationConfig), 2);

        Walk.saved(peer, "KEY_CONFIG_SELECTED_LOCALIZATION", "de", cm.getSelectedLocaleCode());
        // This check reads the library's own setting on the application rather than ConfigManager,
        // so it covers the language being applied as well as stored.
        assertEquals("de", LanguageSetting.getLanguage(RuntimeEnvironment.getApplication()).getLanguage());
    }
}
