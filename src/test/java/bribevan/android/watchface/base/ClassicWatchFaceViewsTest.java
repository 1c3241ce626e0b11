/*
 * Drives each of the face's secondary views through taps on a 320x320 surface and checks the
 * outcome. Every test starts a FaceHost at 10:08 and then reads the current draw mode and detail
 * view id from the AnimationManager singleton. FaceHost.tap idles the looper through Peer, so a
 * tap's effects can be asserted on the next line. Tests that check what the phone receives create
 * a Peer before the face and collect its messages as "path payload" strings. LauncherManager and
 * ConfigManager values a test changes are set back at its end, because those singletons outlive
 * the test.
 */
package bribevan.android.watchface.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import bribevan.android.watchface.base.util.AnimationManager;
import bribevan.android.watchface.base.util.LauncherManager;
import bribevan.android.watchface.shared.model.LauncherItem;

/**
 * The face's launcher, quick-action, music, toggle and flashlight views as the watch drives them:
 * the tap that opens each, a tap inside it with its result, and the close area back to the normal
 * view.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClassicWatchFaceViewsTest {

    /**
     * Used with shadowOf to read the activity a tap started, and to send the screen-off broadcast.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Test
    public void theHomeAreaOpensTheLauncherWhoseAppDetailStartsTheApp() {
        FaceHost host = FaceHost.start(10, 8);
        // (160, 60) is the home area in the upper middle of the face; "Launch bar" must appear
        // among the texts of a freshly drawn frame.
        host.tap(160, 60);
        assertEquals(BaseFeaturesWatchFace.DRAW_MODE_LAUNCHER, drawMode());
        assertTrue(host.frameTexts().contains("Launch bar"));

        // Past the most used apps to the first page of all apps, whose first app opens its detail.
        host.tap(300, 160);
        host.tap(300, 160);
        // On the first page of all apps, the first app sits at (120, 85).
        host.tap(120, 85);
        assertEquals(BaseFeaturesWatchFace.DRAW_MODE_LAUNCHER_DETAIL_APP, AnimationManager.getInstance().getDetailViewId());
        // Read after the tap, the pending item is the app the detail view shows, so its name must
        // appear in the drawn frame.
        LauncherItem app = LauncherManager.getInstance().getPendingLauncherItem();
        assertTrue(host.frameTexts().contains(app.getAppName()));

        // A tap at the centre of the app detail starts the app; Robolectric records the intent,
        // and its component class must equal the item's class name.
        host.tap(160, 160);
        assertEquals(app.getClassName(), shadowOf(mApp).getNextStartedActivity().getComponent().getClassName());
        assertEquals(BaseFeaturesWatchFace.DRAW_MODE_NORMAL, drawMode());

        // Reopens the launcher and then taps the close area at (160, 42), which returns to normal
        // without starting anything.
        host.tap(160, 60);
        host.tap(160, 42);
        assertEquals(BaseFeaturesWatchFace.DRAW_MODE_NORMAL, drawMode());
    }

    @Test
    public void behindTheAutoLockTheHomeAreaOpensTheLauncherAfterTheUnlock() {
        FaceHost host = FaceHost.start(10, 8);
        // Auto lock is turned on through the settings path; the screen-off broadcast then needs
        // Peer.idle to be delivered before the next tap.
        FaceHost.settings("KEY_CONFIG_AUTO_LOCK_ENABLED", true);
        mApp.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Peer.idle();

        // While locked, the home area shows the lock view instead of the launcher.
        host.tap(160, 60);
        assertEquals(BaseFeaturesWatchFace.DRAW_MODE_AUTO_LOCK, drawMode());

        // The tap near the bottom unlocks, but the launcher appears only after idleFor moves the
        // main looper's clock 100 ms ahead, so delayed work runs.
        host.tap(160, 260);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(BaseFeaturesWatchFace.DRAW_MODE_LAUNCHER, drawMode());
    }

    @Test
    public void theLeftQuickActionAreaOpensItsGroupWhoseItemSendsItsCommand() {
        // The Peer stands for the phone; commands fills as its message listener runs.
        Peer phone = new Peer();
        List<String> commands = commands(phone);
        FaceHost host = FaceHost.start(10, 8);
        // The left group is off until it is enabled.
        host.tap(50, 125);
        assertEquals(BaseFeaturesWatchFace.DRAW_MODE_NORMAL, drawMode());
        // Enabling the group through ConfigManager's settings update makes the same tap at (50,
        // 125) open it.
        FaceHost.settings("KEY_CONFIG_QA_LEFT_ENABLED", true);

        host.tap(50, 125);
        assertEquals(BaseFeaturesWatchFace.DRAW_MODE_QUICK_ACTION_LEFT, drawMode());

        // The group's first item is the phone's volume down.
        host.tap(104, 106);
        // Delivery passes through background threads, so the test waits up to about three seconds;
        // the assert repeats the condition so that a timeout fails instead of passing silently.
        Peer.idleUntil(() -> commands.contains("/WatchFace/SoundConfig SOUND_CONFIG_DECREASE"));
        assertTrue(commands.contains("/WatchFace/SoundConfig SOUND_CONFIG_DECREASE"));

        host.tap(160, 42);
        assertEquals(BaseFeaturesWatchFace.DRAW_MODE_NORMAL, drawMode());
    }

    @Test
    public void theMusicShortcutOpensTheMusicViewWhosePlaySendsTheCommand() {
        Peer phone = new Peer();
        List<String> commands = commands(phone);
        FaceHost host = FaceHost.start(10, 8);

        // (114, 67), left of centre near the top, is the music shortcut.
        host.tap(114, 67);
        assertEquals(BaseFeaturesWatchFace.DRAW_MODE_MUSIC, drawMode());

        // The play control sits at (160, 180) in the music view.
        host.tap(160, 180);
        Peer.idleUntil(() -> commands.contains("/WatchFace/MusicConfig MUSIC_CONFIG_PLAY_PAUSE"));
        assertTrue(commands.contains("/WatchFace/MusicConfig MUSIC_CONFIG_PLAY_PAUSE"));

        host.tap(160, 42);
        assertEquals(BaseFeaturesWatchFace.DRAW_MODE_NORMAL, drawMode());
    }

    @Test
    public void theTogglesShortcutAsksThePhoneAndTheWifiToggleTurnsItOn() {
        Peer phone = new Peer();
        List<String> commands = commands(phone);
        FaceHost host = FaceHost.start(10, 8);
        // Starting from a stored "off" makes the tap at (85, 90) turn wifi on and send
        // PHONE_COMMAND_WIFI_ON.
        LauncherManager.getInstance().setToggleLastStateWifi(false);

        // Opening the toggles view asks the phone for its state; phone.messages records only
        // message paths.
        host.tap(206, 67);
        assertEquals(BaseFeaturesWatchFace.DRAW_MODE_TOGGLE, drawMode());
        assertTrue(phone.messages.contains("/WatchFace/PhoneStateInfoRequire"));

        host.tap(85, 90);
        // The stored toggle state changes during the tap itself, before the command reaches the
        // phone.
        assertTrue(LauncherManager.getInstance().getToggleLastState1());
        Peer.idleUntil(() -> commands.contains("/WatchFace/PhoneActionConfig PHONE_COMMAND_WIFI_ON"));
        assertTrue(commands.contains("/WatchFace/PhoneActionConfig PHONE_COMMAND_WIFI_ON"));

        host.tap(160, 42);
        assertEquals(BaseFeaturesWatchFace.DRAW_MODE_NORMAL, drawMode());
        // LauncherManager keeps the state for the process.
        LauncherManager.getInstance().setToggleLastStateWifi(false);
    }

    @Test
    public void theFlashlightToggleOpensTheFlashlightWhoseColourAreaTurnsItRed() {
        FaceHost host = FaceHost.start(10, 8);
        // The same shortcut opens the toggles view, whose centre toggle opens the flashlight.
        host.tap(206, 67);

        host.tap(160, 160);
        assertEquals(BaseFeaturesWatchFace.DRAW_MODE_FLASH_LIGHT, drawMode());
        // A frame is drawn after the tap so that the pixel read reflects the flashlight, which is
        // white at this point.
        host.frame();
        assertEquals(Color.WHITE, host.bitmap.getPixel(160, 160));

        // The colour area at (235, 250) sets the flashlight colour to 2, which the next frame
        // draws as red.
        host.tap(235, 250);
        assertEquals(2, ConfigManager.getInstance().getFlashLightColor());
        host.frame();
        assertEquals(Color.RED, host.bitmap.getPixel(160, 160));

        host.tap(160, 42);
        assertEquals(BaseFeaturesWatchFace.DRAW_MODE_NORMAL, drawMode());
        // ConfigManager keeps the colour for the process.
        ConfigManager.getInstance().setFlashLightColor(1);
    }

    /**
     * The draw mode lives in the AnimationManager singleton, not in the face.
     */
    private static int drawMode() {
        return AnimationManager.getInstance().getCurrentDrawMode();
    }

    /**
     * The path and payload of each message the phone receives.
     */
    private static List<String> commands(Peer phone) {
        // Only messages that carry data are kept; the path and payload are joined with one space,
        // e.g. "/WatchFace/MusicConfig MUSIC_CONFIG_PLAY_PAUSE". The payload is decoded with the
        // platform's default charset.
        List<String> commands = new ArrayList<>();
        Wearable.MessageApi.addListener(phone.client, (MessageEvent event) -> {
            if (event.getData() != null) {
                commands.add(event.getPath() + " " + new String(event.getData()));
            }
        });
        return commands;
    }
}
