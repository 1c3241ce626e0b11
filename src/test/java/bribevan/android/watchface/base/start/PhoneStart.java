/*
 * Runs the watch face service and the phone launcher activity in one Robolectric process, so the
 * phone screen can find a watch. It answers the first-start consent dialog, waits until the
 * connected view shows, then writes a screenshot and the visible texts through Screen. The face
 * class comes from the manifest through the package manager. The activity is chosen among the
 * manifest's launcher entries by matching ConfigActivity's name.
 */
package bribevan.android.watchface.base.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import bribevan.android.watchface.base.Peer;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.ConfigActivity;

/**
 * Starts the phone screen as the phone's launcher does: the MAIN/LAUNCHER entry of the manifest
 * (the app has two, the watch's menu and the phone's screen; the phone's is taken). The watch face
 * runs beside it on the in-process data layer, so the screen finds a watch. The ads consent
 * question of the first start is answered, then target/phone-screen.png is written and the texts
 * on screen are printed.
 * mvn -B test -Dtest=PhoneStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhoneStart {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // the watch: the face the manifest declares
        Intent faces = new Intent(WallpaperService.SERVICE_INTERFACE)
                .addCategory("com.google.android.wearable.watchface.category.WATCH_FACE").setPackage(context.getPackageName());
        // The first matching service is taken, and get(0) throws IndexOutOfBoundsException when no
        // face is declared. Its engine is then created at once so the face runs beside the phone
        // screen.
        ServiceInfo face = context.getPackageManager().queryIntentServices(faces, 0).get(0).serviceInfo;
        ((WallpaperService) Robolectric.buildService((Class<? extends Service>) Class.forName(face.name)).create().get())
                .onCreateEngine();

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // Stays null unless a launcher entry is named after ConfigActivity, in which case
        // Class.forName(screen.name) below fails with a NullPointerException.
        ActivityInfo screen = null;
        for (ResolveInfo entry : context.getPackageManager().queryIntentActivities(launcher, 0)) {
            // Every entry is printed, the one not chosen too, so the log shows all launcher
            // activities.
            System.out.println("Launcher entry " + entry.activityInfo.name);
            if (entry.activityInfo.name.equals(ConfigActivity.class.getName())) {
                screen = entry.activityInfo;
            }
        }
        // The intent carries the chosen component, so the activity starts with the same launcher
        // intent a real start would give it.
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(screen.name),
                launcher.setClassName(screen.packageName, screen.name)).setup().get();

        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("First start asks: " + shadowOf(consent).getMessage());
        // Answering through the negative button closes the dialog before the screen is waited on
        // and captured.
        consent.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // the data layer connects, the watch answers with its device info and apps
        Peer.idleUntil(() -> activity.findViewById(R.id.connectedContainer).getVisibility() == View.VISIBLE);
        // and lets the screen lay out and draw again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The decor view is drawn rather than the content view, at the configured 360×640 dp xhdpi
        // size, which at 2× density gives 720×1280 px.
        View decor = activity.getWindow().getDecorView();
        Screen.save(decor, "phone-screen.png");
        // Texts are printed after the PNG is written, both from the same decor tree.
        Screen.printTexts(decor);
    }
}
