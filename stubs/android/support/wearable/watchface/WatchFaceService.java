/*
 * Stand-in for android.support.wearable.watchface.WatchFaceService (wearable support library), which no
 * registry here serves. Written from its callers in this tree (ConfigurableConnectedWatchFace:
 * onCreateEngine returns a WatchFaceService.Engine; BaseFeaturesWatchFace: engine.getUnreadCount /
 * getNotificationCount / onVisibilityChanged) and from what com.ustwo.clockwise.WatchFace needs.
 *
 * The Engine is a WallpaperService.Engine. On a watch the system calls its callbacks; here the host
 * (a test or a start program) calls them in the same way, in this order:
 *   onCreate(holder), onApplyWindowInsets(insets), onSurfaceChanged(holder, format, width, height),
 *   onVisibilityChanged(true), then any of onPropertiesChanged(bundle), onAmbientModeChanged(boolean),
 *   onTimeTick(), onTapCommand(type, x, y, time), onPeekCardPositionUpdate(rect),
 *   onUnreadCountChanged(count), onNotificationCountChanged(count), and at the end onDestroy().
 * The callbacks that carry a value keep it (isInAmbientMode, getUnreadCount, getNotificationCount)
 * before a subclass reacts to it, so an override calls super first.
 */
package android.support.wearable.watchface;

import android.graphics.Rect;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.util.Log;

public abstract class WatchFaceService extends WallpaperService {

    private static final String TAG = "WatchFaceService";

    public static final int TAP_TYPE_TOUCH = 0;
    public static final int TAP_TYPE_TOUCH_CANCEL = 1;
    public static final int TAP_TYPE_TAP = 2;

    public static final String PROPERTY_LOW_BIT_AMBIENT = "low_bit_ambient";
    public static final String PROPERTY_BURN_IN_PROTECTION = "burn_in_protection";

    @Override
    public abstract Engine onCreateEngine();

    public class Engine extends WallpaperService.Engine {

        private WatchFaceStyle mWatchFaceStyle;
        private boolean mInAmbientMode;
        private int mUnreadCount;
        private int mNotificationCount;

        /**
         * The style is only kept and logged here; the library's engine hands it to the system UI,
         * which applies it.
         */
        public void setWatchFaceStyle(WatchFaceStyle watchFaceStyle) {
            mWatchFaceStyle = watchFaceStyle;
            Log.d(TAG, "setWatchFaceStyle() - " + mWatchFaceStyle);
        }

        /**
         * Device properties: PROPERTY_LOW_BIT_AMBIENT and PROPERTY_BURN_IN_PROTECTION (booleans).
         */
        public void onPropertiesChanged(Bundle properties) {
        }

        public void onAmbientModeChanged(boolean inAmbientMode) {
            mInAmbientMode = inAmbientMode;
        }

        @Override
        public boolean isInAmbientMode() {
            return mInAmbientMode;
        }

        /**
         * Once a minute; the face shows the new time.
         */
        public void onTimeTick() {
        }

        /**
         * TAP_TYPE_TOUCH, TAP_TYPE_TOUCH_CANCEL or TAP_TYPE_TAP at x, y. The system sends taps only
         * to a face whose style accepts them.
         */
        public void onTapCommand(int tapType, int x, int y, long eventTime) {
        }

        public void onPeekCardPositionUpdate(Rect rect) {
        }

        public void onUnreadCountChanged(int count) {
            mUnreadCount = count;
        }

        public void onNotificationCountChanged(int count) {
            mNotificationCount = count;
        }

        public int getUnreadCount() {
            return mUnreadCount;
        }

        public int getNotificationCount() {
            return mNotificationCount;
        }
    }
}
