/*
 * Plays the watch system's part around ClassicWatchFace. It builds the service with Robolectric,
 * resets the shared AnimationManager and installs a Wear app package. It then calls the engine's
 * lifecycle in order: onCreate with this object as the SurfaceHolder, round insets, a 320x320
 * surface change and visibility. The engine's drawing reaches the bitmap through lockCanvas.
 * frame() instead draws onto a recording Frame, so tests can inspect both pixels and drawn texts.
 * tap, tick and send idle through Peer afterwards, so their effects are visible to the caller, and
 * the static helpers build DataMaps for watch settings and peer data items.
 */
package bribevan.android.watchface.base;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.wearable.watchface.WatchFaceService;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowInsets;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;
import com.ustwo.clockwise.util.DataMapUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import bribevan.android.watchface.base.util.AnimationManager;

/**
 * Test helper: the watch's part. It creates the ClassicWatchFace service and its engine, hands the
 * engine a 320x320 round surface (a canvas on a bitmap) and calls the engine's callbacks as the
 * system does.
 */
public class FaceHost implements SurfaceHolder {

    /**
     * One ARGB_8888 bitmap backs every canvas handed out, so both the engine's draws and frame()
     * land on the same pixels.
     */
    public final Bitmap bitmap = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
    public final ClassicWatchFace face;
    public final WatchFaceService.Engine engine;

    /**
     * Sets the clock to today at the given time, creates the face and lays it out.
     */
    public static FaceHost start(int hour, int minute) {
        // The clock is set before the service is created, so everything done during creation sees
        // that time.
        setTime(hour, minute);
        return new FaceHost(Robolectric.setupService(ClassicWatchFace.class));
    }

    public FaceHost(ClassicWatchFace service) {
        // A new process starts in the normal view; the manager outlives a test.
        AnimationManager.getInstance().stop(BaseFeaturesWatchFace.DRAW_MODE_NORMAL);
        AnimationManager.getInstance().resetDetailMode();
        // The style accepts taps only with this version of the Wear app.
        PackageInfo wear = new PackageInfo();
        wear.packageName = "com.google.android.wearable.app";
        wear.versionCode = 720000001;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wear);
        face = service;
        // The engine's callbacks follow the system's order; onSurfaceChanged passes format 0 and
        // the same 320x320 size as getSurfaceFrame.
        engine = face.onCreateEngine();
        engine.onCreate(this);
        engine.onApplyWindowInsets(roundInsets());
        engine.onSurfaceChanged(this, 0, 320, 320);
        engine.onVisibilityChanged(true);
        // Lets the work queued during creation and on becoming visible run before start returns.
        Peer.idle();
    }

    public static void setTime(int hour, int minute) {
        // Only the hour, minute and second are replaced, so the date stays today in the default
        // time zone and the milliseconds are left as they are; e.g. start(10, 8) gives 10:08:00
        // today.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        SystemClock.setCurrentTimeMillis(c.getTimeInMillis());
    }

    /**
     * Moves the clock before the tick, so the engine sees the new minute.
     */
    public void tick(int hour, int minute) {
        setTime(hour, minute);
        engine.onTimeTick();
        Peer.idle();
    }

    public void tap(int x, int y) {
        // Sends a full tap; the event time is the current uptime.
        engine.onTapCommand(WatchFaceService.TAP_TYPE_TAP, x, y, SystemClock.uptimeMillis());
        Peer.idle();
    }

    public Frame frame() {
        // Each call uses a new Frame, so texts holds only this frame's draws, while the pixels
        // overwrite those already on the shared bitmap.
        Frame frame = new Frame(bitmap);
        face.drawFrame(frame);
        return frame;
    }

    public List<String> frameTexts() {
        return frame().texts;
    }

    /**
     * Settings changed on the watch, as its settings screens hand them to ConfigManager.
     */
    public static void settings(Object... keysAndValues) {
        // Takes alternating keys and values and hands them to ConfigManager as one update.
        ConfigManager.getInstance().setConfigUpdate(map(keysAndValues));
    }

    public static DataMap map(Object... keysAndValues) {
        DataMap map = new DataMap();
        // Steps over key/value pairs: an odd count throws ArrayIndexOutOfBoundsException on the
        // missing value, and a non-String key throws ClassCastException; DataMapUtil.putObject
        // picks the DataMap type from the value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            DataMapUtil.putObject(map, (String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * The peer puts a data item, as the phone does; it arrives once the looper runs.
     */
    public static void put(Peer peer, String path, DataMap dataMap) {
        // The request's path becomes the data item's URI path, which Peer and the face's listeners
        // match on.
        PutDataMapRequest request = PutDataMapRequest.create(path);
        request.getDataMap().putAll(dataMap);
        Wearable.DataApi.putDataItem(peer.client, request.asPutDataRequest());
    }

    public static void send(Peer peer, String path, String payload) {
        // Sends to node "peer"; a null payload stays null, and the commands helper skips such
        // messages. Text is encoded with the default charset.
        Wearable.MessageApi.sendMessage(peer.client, "peer", path, payload == null ? null : payload.getBytes());
        Peer.idle();
    }

    static WindowInsets roundInsets() {
        try {
            WindowInsets.Builder builder = new WindowInsets.Builder();
            // setRound is hidden API.
            WindowInsets.Builder.class.getDeclaredMethod("setRound", boolean.class).invoke(builder, true);
            return builder.build();
        } catch (ReflectiveOperationException e) {
            // A missing or failing setRound turns into an unchecked failure, so the test errors
            // instead of using square insets.
            throw new IllegalStateException(e);
        }
    }

    /**
     * A canvas that keeps the texts and bitmaps drawn into it and the shifts of its origin.
     */
    public static class Frame extends Canvas {
        /**
         * Filled in draw order for as long as this frame is used.
         */
        public final List<String> texts = new ArrayList<>();
        public final List<Bitmap> bitmaps = new ArrayList<>();
        public final List<PointF> shifts = new ArrayList<>();

        Frame(Bitmap bitmap) {
            super(bitmap);
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
            super.drawText(text, x, y, paint);
        }

        @Override
        public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
            bitmaps.add(bitmap);
            super.drawBitmap(bitmap, left, top, paint);
        }

        @Override
        public void translate(float dx, float dy) {
            // Each translate call is recorded on its own, not as a running total.
            shifts.add(new PointF(dx, dy));
            super.translate(dx, dy);
        }
    }

    /* The surface: a canvas on the bitmap. */

    @Override
    public Canvas lockCanvas() {
        // Every lock returns a new Canvas on the shared bitmap, so the pixels are already in place
        // when unlockCanvasAndPost, which does nothing, is called.
        return new Canvas(bitmap);
    }

    @Override
    public Canvas lockCanvas(Rect dirty) {
        return lockCanvas();
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
    }

    @Override
    public Rect getSurfaceFrame() {
        // Matches the size passed to onSurfaceChanged and the bitmap's size.
        return new Rect(0, 0, 320, 320);
    }

    @Override
    public Surface getSurface() {
        return null;
    }

    @Override
    public void addCallback(Callback callback) {
    }

    @Override
    public void removeCallback(Callback callback) {
    }

    @Override
    public boolean isCreating() {
        // The surface always reports itself as already created.
        return false;
    }

    @Override
    public void setType(int type) {
    }

    @Override
    public void setFixedSize(int width, int height) {
    }

    @Override
    public void setSizeFromLayout() {
    }

    @Override
    public void setFormat(int format) {
    }

    @Override
    public void setKeepScreenOn(boolean screenOn) {
    }
}
