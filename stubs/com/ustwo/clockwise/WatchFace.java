/*
 * Stand-in for com.ustwo.clockwise.WatchFace (clockwise watch-face library), which no registry here
 * serves. Written from its callers in this tree (ConfigurableConnectedWatchFace, BaseFeaturesWatchFace):
 * a WatchFaceService whose engine turns the watch's callbacks into the face's lifecycle.
 * - Layout: onLayout(shape, screenBounds, screenInsets) once the engine knows both its window insets
 *   (shape, flat tyre) and its surface size, and again when either changes.
 * - Time: onTimeChanged(oldTime, newTime) on every onTimeTick (once a minute), at the interactive
 *   update rate while interactive, and on time, date and time-zone broadcasts; each is followed by a
 *   redraw.
 * - Drawing: a redraw locks a canvas from the engine's surface holder and calls onDraw(Canvas). A host
 *   without a real surface passes a holder of its own, or calls drawFrame(Canvas).
 * - Modes: onWatchModeChanged(WatchMode) from onAmbientModeChanged and onPropertiesChanged (low bit,
 *   burn-in protection).
 * - Taps: onTapCommand(tapType, x, y, eventTime), only while the face's style accepts taps; card peek:
 *   onCardPeek(Rect); counts: onUnreadCountChanged / onNotificationCountChanged.
 * Everything runs on the main looper.
 */
package com.ustwo.clockwise;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.wearable.watchface.WatchFaceService;
import android.support.wearable.watchface.WatchFaceStyle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.WindowInsets;

import java.util.TimeZone;

public abstract class WatchFace extends WatchFaceService {

    private static final String TAG = "WatchFace";

    private static final long DEFAULT_INTERACTIVE_UPDATE_RATE_MS = 60000L;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final WatchFaceTime mTime = new WatchFaceTime();
    private final WatchFaceTime mPreviousTime = new WatchFaceTime();
    private final WatchFaceTime mTimerTime = new WatchFaceTime();
    private WatchMode mWatchMode = WatchMode.INTERACTIVE;
    private WatchShape mWatchShape = WatchShape.UNKNOWN;
    private int mWidth;
    private int mHeight;
    private WatchFaceEngine mEngine;

    /**
     * The engine made by onCreateEngine; null before.
     */
    protected WatchFaceService.Engine mWatchFaceEngine;

    protected boolean mIsMoto360;

    /**
     * Height in px of the flat part at the bottom of a round screen (the window's bottom inset).
     */
    protected int mFlatTyreSize;

    @Override
    public void onCreate() {
        super.onCreate();
        mIsMoto360 = Build.MODEL != null && Build.MODEL.toLowerCase().startsWith("moto 360");
        Log.d(TAG, "onCreate() model: " + Build.MODEL);
    }

    @Override
    public WatchFaceService.Engine onCreateEngine() {
        mEngine = new WatchFaceEngine();
        mWatchFaceEngine = mEngine;
        return mEngine;
    }

    @Override
    public void onDestroy() {
        if (mEngine != null) {
            mEngine.stop();
        }
        super.onDestroy();
    }

    protected abstract void onDraw(Canvas canvas);

    protected void onLayout(WatchShape shape, Rect screenBounds, WindowInsets screenInsets) {
    }

    protected void onTimeChanged(WatchFaceTime oldTime, WatchFaceTime newTime) {
    }

    protected void onWatchModeChanged(WatchMode watchMode) {
    }

    protected void onTapCommand(int tapType, int x, int y, long eventTime) {
    }

    protected void onCardPeek(Rect bounds) {
    }

    protected void onUnreadCountChanged(int count) {
    }

    protected void onNotificationCountChanged(int count) {
    }

    /**
     * The style the engine gives the system when it is created; null asks for none.
     */
    protected WatchFaceStyle getWatchFaceStyle() {
        return null;
    }

    /**
     * Gives the running engine a new style.
     */
    public void setWatchFaceStyleCustom(WatchFaceStyle watchFaceStyle) {
        if (mEngine != null && watchFaceStyle != null) {
            mEngine.setWatchFaceStyle(watchFaceStyle);
        }
    }

    /**
     * How often the time changes while interactive. A face that shows seconds returns 1000.
     */
    protected long getInteractiveModeUpdateRate() {
        return DEFAULT_INTERACTIVE_UPDATE_RATE_MS;
    }

    public WatchFaceTime getTime() {
        return mTime;
    }

    protected WatchMode getCurrentWatchMode() {
        return mWatchMode;
    }

    public WatchShape getWatchShape() {
        return mWatchShape;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public boolean is24HourFormat() {
        return DateFormat.is24HourFormat(this);
    }

    /**
     * Asks for a redraw on the main looper. Nothing is drawn before the first layout or without a
     * surface.
     */
    protected void invalidate() {
        if (mEngine != null) {
            mEngine.postDraw();
        }
    }

    /**
     * Draws one frame into the given canvas now, as the engine does with its surface's canvas.
     */
    public void drawFrame(Canvas canvas) {
        onDraw(canvas);
    }

    private void updateTime(String timeZone) {
        mPreviousTime.set(mTime);
        if (timeZone != null) {
            mTime.clear(timeZone);
        }
        mTime.setToNow();
        onTimeChanged(mPreviousTime, mTime);
    }

    private class WatchFaceEngine extends WatchFaceService.Engine {

        private SurfaceHolder mSurfaceHolder;
        private WindowInsets mInsets;
        private WatchFaceStyle mStyle;
        private boolean mLaidOut;
        private boolean mLowBitAmbient;
        private boolean mBurnInProtection;
        private boolean mDrawPending;
        private boolean mReceiverRegistered;
        private boolean mStopped;

        private final BroadcastReceiver mTimeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String timeZone = null;
                if (Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
                    timeZone = intent.getStringExtra(Intent.EXTRA_TIMEZONE);
                    if (timeZone == null) {
                        timeZone = TimeZone.getDefault().getID();
                    }
                }
                updateTime(timeZone);
                postDraw();
            }
        };

        private final Runnable mTick = new Runnable() {
            @Override
            public void run() {
                updateTime(null);
                postDraw();
                updateTimer();
            }
        };

        private final Runnable mDraw = new Runnable() {
            @Override
            public void run() {
                mDrawPending = false;
                drawOnSurface();
            }
        };

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            mSurfaceHolder = holder;
            setWatchFaceStyle(WatchFace.this.getWatchFaceStyle());
            IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_DATE_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            WatchFace.this.registerReceiver(mTimeReceiver, filter);
            mReceiverRegistered = true;
            updateTime(null);
            updateTimer();
        }

        @Override
        public void onDestroy() {
            stop();
            super.onDestroy();
        }

        void stop() {
            mStopped = true;
            mHandler.removeCallbacks(mTick);
            mHandler.removeCallbacks(mDraw);
            if (mReceiverRegistered) {
                WatchFace.this.unregisterReceiver(mTimeReceiver);
                mReceiverRegistered = false;
            }
        }

        @Override
        public void setWatchFaceStyle(WatchFaceStyle watchFaceStyle) {
            if (watchFaceStyle != null) {
                super.setWatchFaceStyle(watchFaceStyle);
                mStyle = watchFaceStyle;
            }
        }

        @Override
        public void onApplyWindowInsets(WindowInsets insets) {
            super.onApplyWindowInsets(insets);
            mInsets = insets;
            mWatchShape = insets.isRound() ? WatchShape.CIRCLE : WatchShape.SQUARE;
            mFlatTyreSize = insets.isRound() ? insets.getSystemWindowInsetBottom() : 0;
            layout();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            mSurfaceHolder = holder;
            mWidth = width;
            mHeight = height;
            layout();
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            mSurfaceHolder = null;
            super.onSurfaceDestroyed(holder);
        }

        private void layout() {
            if (mInsets != null && mWidth > 0 && mHeight > 0) {
                Log.d(TAG, "onLayout() " + mWatchShape + " " + mWidth + "x" + mHeight + " flat tyre: " + mFlatTyreSize);
                WatchFace.this.onLayout(mWatchShape, new Rect(0, 0, mWidth, mHeight), mInsets);
                mLaidOut = true;
                postDraw();
            }
        }

        /**
         * Hiding the face is a redraw too; the face calls onVisibilityChanged(false) to redraw while not
         * interactive.
         */
        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (visible) {
                updateTime(null);
            }
            postDraw();
        }

        @Override
        public void onPropertiesChanged(Bundle properties) {
            super.onPropertiesChanged(properties);
            mLowBitAmbient = properties.getBoolean(PROPERTY_LOW_BIT_AMBIENT, false);
            mBurnInProtection = properties.getBoolean(PROPERTY_BURN_IN_PROTECTION, false);
            updateWatchMode();
        }

        @Override
        public void onAmbientModeChanged(boolean inAmbientMode) {
            super.onAmbientModeChanged(inAmbientMode);
            updateWatchMode();
        }

        @Override
        public void onTimeTick() {
            super.onTimeTick();
            updateTime(null);
            postDraw();
        }

        @Override
        public void onTapCommand(int tapType, int x, int y, long eventTime) {
            super.onTapCommand(tapType, x, y, eventTime);
            if (mStyle != null && mStyle.getAcceptsTapEvents()) {
                WatchFace.this.onTapCommand(tapType, x, y, eventTime);
            } else {
                Log.d(TAG, "onTapCommand() - the style does not accept taps");
            }
        }

        @Override
        public void onPeekCardPositionUpdate(Rect rect) {
            super.onPeekCardPositionUpdate(rect);
            WatchFace.this.onCardPeek(rect);
        }

        @Override
        public void onUnreadCountChanged(int count) {
            super.onUnreadCountChanged(count);
            WatchFace.this.onUnreadCountChanged(count);
        }

        @Override
        public void onNotificationCountChanged(int count) {
            super.onNotificationCountChanged(count);
            WatchFace.this.onNotificationCountChanged(count);
        }

        private void updateWatchMode() {
            WatchMode watchMode;
            if (!isInAmbientMode()) {
                watchMode = WatchMode.INTERACTIVE;
            } else if (mLowBitAmbient && mBurnInProtection) {
                watchMode = WatchMode.LOW_BIT_BURN_IN;
            } else if (mLowBitAmbient) {
                watchMode = WatchMode.LOW_BIT;
            } else if (mBurnInProtection) {
                watchMode = WatchMode.BURN_IN;
            } else {
                watchMode = WatchMode.AMBIENT;
            }
            if (watchMode != mWatchMode) {
                Log.d(TAG, "onWatchModeChanged() " + watchMode);
                mWatchMode = watchMode;
                WatchFace.this.onWatchModeChanged(watchMode);
            }
            updateTimer();
            postDraw();
        }

        /**
         * While interactive the time changes on each multiple of the update rate; in the other modes
         * only onTimeTick changes it.
         */
        private void updateTimer() {
            mHandler.removeCallbacks(mTick);
            if (!mStopped && mWatchMode == WatchMode.INTERACTIVE) {
                long rate = getInteractiveModeUpdateRate();
                // The wall clock that the face's time is read from (whole seconds), so a tick never
                // comes before the change it shows.
                mTimerTime.setToNow();
                mHandler.postDelayed(mTick, rate - (mTimerTime.toMillis(false) % rate));
            }
        }

        void postDraw() {
            if (!mDrawPending && !mStopped) {
                mDrawPending = true;
                mHandler.post(mDraw);
            }
        }

        private void drawOnSurface() {
            if (!mLaidOut || mSurfaceHolder == null) {
                return;
            }
            Canvas canvas = mSurfaceHolder.lockCanvas();
            if (canvas == null) {
                return;
            }
            try {
                WatchFace.this.onDraw(canvas);
            } finally {
                mSurfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }
}
