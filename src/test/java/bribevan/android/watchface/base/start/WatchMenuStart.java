/*
 * Starts the face's settings screen the way the watch does. It resolves the watch-face service as
 * WatchFaceStart does and reads the configuration action from its meta-data. It builds an intent
 * with that action and the configuration and default categories, then resolves the activity that
 * answers it. That activity is launched through Robolectric with the same intent made explicit,
 * and the main looper runs for a second. Finally the window's decor view is handed to Screen to be
 * saved and have its texts printed. The @Config qualifiers give a round 213x213 dp hdpi screen: at
 * 1.5 pixels per dp this is about 320x320 pixels, the size the face uses.
 */
package bribevan.android.watchface.base.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * Starts the watch menu as the watch does when its face's settings are opened: the configuration
 * action that the face's manifest entry names.
 * Writes target/watch-menu.png and prints the texts on screen.
 * mvn -B test -Dtest=WatchMenuStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w213dp-h213dp-round-watch-hdpi")
public class WatchMenuStart {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // the watch face on the watch, and the settings action its manifest entry names
        Intent faces = new Intent("android.service.wallpaper.WallpaperService")
                .addCategory("com.google.android.wearable.watchface.category.WATCH_FACE").setPackage(context.getPackageName());
        // Without GET_META_DATA, face.metaData would be null and the next line would throw.
        ServiceInfo face = context.getPackageManager().queryIntentServices(faces, PackageManager.GET_META_DATA).get(0).serviceInfo;
        // Every category on the intent must appear in the activity's intent filter, so the menu's
        // filter has to list both the configuration category and DEFAULT.
        Intent settings = new Intent(face.metaData.getString("com.google.android.wearable.watchface.wearableConfigurationAction"))
                .addCategory("com.google.android.wearable.watchface.category.WEARABLE_CONFIGURATION")
                .addCategory(Intent.CATEGORY_DEFAULT).setPackage(context.getPackageName());
        // resolveActivity gives null when no activity matches, so a missing filter ends in a
        // NullPointerException here.
        ActivityInfo menu = context.getPackageManager().resolveActivity(settings, 0).activityInfo;
        System.out.println("Face " + face.name + " opens its settings " + menu.name);

        // setClassName makes the intent explicit while keeping its action and categories, so the
        // activity sees the intent the watch would send; setup() takes it through creation and
        // resume.
        Activity activity = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(menu.name), settings.setClassName(menu.packageName, menu.name)).setup().get();
        // lets the data layer connect and the billing client answer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The decor view is the window's root, so the saved image and the printed texts cover
        // everything the activity shows.
        View screen = activity.getWindow().getDecorView();
        Screen.save(screen, "watch-menu.png");
        Screen.printTexts(screen);
    }
}
