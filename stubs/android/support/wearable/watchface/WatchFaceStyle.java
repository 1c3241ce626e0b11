/*
 * Stand-in for android.support.wearable.watchface.WatchFaceStyle (wearable support library), which no
 * registry here serves. Written from its callers in this tree (BaseFeaturesWatchFace.getWatchFaceStyle):
 * the system UI settings that a watch face asks for, made with a Builder. The watch face's engine keeps
 * the style it was given; whether taps reach the face follows getAcceptsTapEvents().
 */
package android.support.wearable.watchface;

import android.app.Service;
import android.content.ComponentName;

public class WatchFaceStyle {

    public static final int PEEK_MODE_VARIABLE = 1;
    public static final int PEEK_MODE_SHORT = 2;

    public static final int PEEK_OPACITY_MODE_OPAQUE = 0;
    public static final int PEEK_OPACITY_MODE_TRANSLUCENT = 1;

    public static final int AMBIENT_PEEK_MODE_VISIBLE = 0;
    public static final int AMBIENT_PEEK_MODE_HIDDEN = 1;

    public static final int BACKGROUND_VISIBILITY_INTERRUPTIVE = 0;

    public static final int PROGRESS_MODE_NONE = 0;

    public static final int PROTECT_STATUS_BAR = 1;
    public static final int PROTECT_HOTWORD_INDICATOR = 2;

    private final ComponentName mComponent;
    private final int mCardPeekMode;
    private final int mCardProgressMode;
    private final int mBackgroundVisibility;
    private final int mViewProtectionMode;
    private final boolean mShowSystemUiTime;
    private final boolean mAcceptsTapEvents;
    private final int mHotwordIndicatorGravity;
    private final int mStatusBarGravity;
    private final int mAmbientPeekMode;
    private final int mPeekOpacityMode;
    private final boolean mHideNotificationIndicator;

    private WatchFaceStyle(Builder builder) {
        mComponent = builder.mComponent;
        mCardPeekMode = builder.mCardPeekMode;
        mCardProgressMode = builder.mCardProgressMode;
        mBackgroundVisibility = builder.mBackgroundVisibility;
        mViewProtectionMode = builder.mViewProtectionMode;
        mShowSystemUiTime = builder.mShowSystemUiTime;
        mAcceptsTapEvents = builder.mAcceptsTapEvents;
        mHotwordIndicatorGravity = builder.mHotwordIndicatorGravity;
        mStatusBarGravity = builder.mStatusBarGravity;
        mAmbientPeekMode = builder.mAmbientPeekMode;
        mPeekOpacityMode = builder.mPeekOpacityMode;
        mHideNotificationIndicator = builder.mHideNotificationIndicator;
    }

    /**
     * The only setting that can be read back here; the library's style has a getter for each
     * setting and can be parcelled to the system.
     */
    public boolean getAcceptsTapEvents() {
        return mAcceptsTapEvents;
    }

    @Override
    public String toString() {
        return "WatchFaceStyle{" + (mComponent != null ? mComponent.flattenToShortString() : null)
                + ", cardPeekMode=" + mCardPeekMode + ", cardProgressMode=" + mCardProgressMode
                + ", backgroundVisibility=" + mBackgroundVisibility + ", viewProtectionMode=" + mViewProtectionMode
                + ", showSystemUiTime=" + mShowSystemUiTime + ", acceptsTapEvents=" + mAcceptsTapEvents
                + ", hotwordIndicatorGravity=" + mHotwordIndicatorGravity + ", statusBarGravity=" + mStatusBarGravity
                + ", ambientPeekMode=" + mAmbientPeekMode + ", peekOpacityMode=" + mPeekOpacityMode
                + ", hideNotificationIndicator=" + mHideNotificationIndicator + "}";
    }

    public static class Builder {

        private final ComponentName mComponent;
        private int mCardPeekMode = PEEK_MODE_VARIABLE;
        private int mCardProgressMode = PROGRESS_MODE_NONE;
        private int mBackgroundVisibility = BACKGROUND_VISIBILITY_INTERRUPTIVE;
        private int mViewProtectionMode;
        private boolean mShowSystemUiTime;
        private boolean mAcceptsTapEvents;
        private int mHotwordIndicatorGravity;
        private int mStatusBarGravity;
        private int mAmbientPeekMode = AMBIENT_PEEK_MODE_VISIBLE;
        private int mPeekOpacityMode = PEEK_OPACITY_MODE_OPAQUE;
        private boolean mHideNotificationIndicator;

        public Builder(Service service) {
            mComponent = new ComponentName(service, service.getClass());
        }

        public Builder setCardPeekMode(int peekMode) {
            mCardPeekMode = peekMode;
            return this;
        }

        public Builder setCardProgressMode(int progressMode) {
            mCardProgressMode = progressMode;
            return this;
        }

        public Builder setBackgroundVisibility(int backgroundVisibility) {
            mBackgroundVisibility = backgroundVisibility;
            return this;
        }

        public Builder setViewProtection(int viewProtection) {
            mViewProtectionMode = viewProtection;
            return this;
        }

        public Builder setShowSystemUiTime(boolean showSystemUiTime) {
            mShowSystemUiTime = showSystemUiTime;
            return this;
        }

        public Builder setAcceptsTapEvents(boolean acceptsTapEvents) {
            mAcceptsTapEvents = acceptsTapEvents;
            return this;
        }

        public Builder setHotwordIndicatorGravity(int hotwordIndicatorGravity) {
            mHotwordIndicatorGravity = hotwordIndicatorGravity;
            return this;
        }

        public Builder setStatusBarGravity(int statusBarGravity) {
            mStatusBarGravity = statusBarGravity;
            return this;
        }

        public Builder setAmbientPeekMode(int ambientPeekMode) {
            mAmbientPeekMode = ambientPeekMode;
            return this;
        }

        public Builder setPeekOpacityMode(int peekOpacityMode) {
            mPeekOpacityMode = peekOpacityMode;
            return this;
        }

        public Builder setHideNotificationIndicator(boolean hideNotificationIndicator) {
            mHideNotificationIndicator = hideNotificationIndicator;
            return this;
        }

        public WatchFaceStyle build() {
            return new WatchFaceStyle(this);
        }
    }
}
