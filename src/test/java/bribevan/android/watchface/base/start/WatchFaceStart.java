/*
 * Finds the app's watch-face service the way the watch does, by querying the package manager with
 * the wallpaper-service action and the watch-face category, and reads its name, permission and
 * settings action from the manifest entry. It then moves the emulated clock to the real time,
 * creates the service with Robolectric, wraps it in a FaceHost, delivers one time tick through its
 * engine and runs Peer.idle(). Only after that is a frame taken and the host's bitmap saved. The
 * PNG goes to the build folder, which is found by climbing up from this class's compiled file.
 */
package bribevan.android.watchface.base.start;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import bribevan.android.watchface.base.ClassicWatchFace;
import bribevan.android.watchface.base.FaceHost;
import bribevan.android.watchface.base.Peer;
import bribevan.android.watchface.base.util.AnimationManager;

/**
 * Starts the watch face as the watch does: the wallpaper service that the manifest puts in the
 * watch-face category, its engine on a 320x320 round surface, then one time tick and one frame.
 * Writes target/watch-face.png and prints what the face shows.
 * mvn -B test -Dtest=WatchFaceStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchFaceStart {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent faces = new Intent("android.service.wallpaper.WallpaperService")
                .addCategory("com.google.android.wearable.watchface.category.WATCH_FACE").setPackage(context.getPackageName());
        // GET_META_DATA is needed: without it info.metaData is null and the settings-action lookup
        // below throws. get(0) takes the first match; if the manifest declares no such service the
        // list is empty and the test fails with IndexOutOfBoundsException.
        ServiceInfo info = context.getPackageManager().queryIntentServices(faces, PackageManager.GET_META_DATA).get(0).serviceInfo;
        System.out.println("Watch face " + info.name + ", bound with " + info.permission + ", settings action "
                + info.metaData.getString("com.google.android.wearable.watchface.wearableConfigurationAction"));

        // The emulated clock starts in 1970: the watch's clock is now.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // The watch creates the service, then its engine, and gives the engine its surface.
        Service service = Robolectric.buildService((Class<? extends Service>) Class.forName(info.name)).create().get();
        // Throws ClassCastException if the manifest names a service that is not a
        // ClassicWatchFace.
        FaceHost host = new FaceHost((ClassicWatchFace) service);
        // The tick comes after the clock was set above, so the face is handed the current time
        // rather than 1970.
        host.engine.onTimeTick();
        Peer.idle();

        // The frame is taken after the tick and the idle, so its texts are the ones drawn for the
        // current time.
        FaceHost.Frame frame = host.frame();
        // The build folder: <build dir>/test-classes/bribevan/.../start/WatchFaceStart.class
        File dir = new File(WatchFaceStart.class.getResource("WatchFaceStart.class").getPath()).getParentFile();
        // Worked example: the class name splits into 6 parts, so dir climbs from
        // .../test-classes/bribevan/android/watchface/base/start through base, watchface, android,
        // bribevan and test-classes to the build folder.
        for (int i = 0; i < WatchFaceStart.class.getName().split("\\.").length; i++) {
            dir = dir.getParentFile();
        }
        File png = new File(dir, "watch-face.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            host.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + png + " (320x320, round)");
        System.out.println("Draw mode " + AnimationManager.getInstance().getCurrentDrawMode() + " (0 = the normal view)");
        System.out.println("Texts on the face (time, date, battery): " + frame.texts);
    }
}
