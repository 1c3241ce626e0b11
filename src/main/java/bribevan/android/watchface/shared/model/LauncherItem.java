/*
 * Represents one entry a tap slot can hold: either an installed app, whose package, class, intent
 * and drawable are filled in by setters after the one-argument constructor, or a face action,
 * whose identifier, kind and icon name come from the seven-argument constructor. getIdentifier
 * gives the stored key for both. getBitmap draws the icon once into a square bitmap and keeps it
 * until the size, the variant or the icon inputs change, while getBitmapToActivity can draw other
 * prefixes without touching that kept bitmap. compareTo orders entries by start count, then by
 * name.
 */
package bribevan.android.watchface.shared.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

/**
 * Something a tap on the face can start: an app installed on the watch (built by LauncherManager
 * from a launcher activity), or one of the face's own actions (built by TapAction: a view of the
 * face, a command sent to the phone, a toggle, a watch setting, a complication provider).
 * Actions carry their action name as both identifier and tap action, and draw the icon
 * iconPrefix + iconName from the app's drawables; apps draw their own icon.
 */
public class LauncherItem implements Comparable<LauncherItem> {

    private static final String TAG = "H_WF";

    /**
     * An app installed on the watch.
     */
    public static final int KIND_WATCH_APP = 0;
    /**
     * A view the face draws itself (its own panels, indicators and the flashlight).
     */
    public static final int KIND_VIEW = 1;
    /**
     * Something on the watch started by an intent of its own (a known action or a class).
     */
    public static final int KIND_CUSTOM_WATCH_APP = 2;
    public static final int KIND_PHONE_COMMAND = 3;
    public static final int KIND_MUSIC_COMMAND = 4;
    public static final int KIND_SOUND_COMMAND = 5;
    public static final int KIND_TOGGLE = 6;
    public static final int KIND_COMPLICATIONS_PROVIDER = 7;

    /**
     * Decides every is... query; set once by a constructor and never changed.
     */
    private int mKind;
    private String mAppName;
    private int mLabelResId;
    private Context mContext;
    /**
     * Null for apps, because the app constructor leaves it unset; getIdentifier then builds the
     * key from package and class.
     */
    private String mIdentifier;
    private String mTapAction;
    private String mKnownParamName;
    private String mPackageName;
    private String mClassName;
    private Intent mLaunchIntent;
    private Drawable mDrawable;
    private boolean mSystemApp;
    private int mIndex;
    private int mStartCount;

    private String mIconName;
    private String mIconPrefix;
    private String mPrefixInverse;

    /**
     * Starts as kind == KIND_TOGGLE in the action constructor, but setIsToggle can override it
     * either way.
     */
    private boolean mIsToggle;
    private boolean mIsOneStateToggle;
    private String mToggleGroup;

    /**
     * The last drawn icon; mBitmapSize and mBitmapInverse record the arguments it was drawn for
     * and form the key for reusing it.
     */
    private Bitmap mBitmap;
    private float mBitmapSize;
    private boolean mBitmapInverse;

    /**
     * An app installed on the watch; LauncherManager sets its package, class and icon.
     */
    public LauncherItem(String appName) {
        // No context and no label id are set, so getAppName always returns appName for apps.
        mKind = KIND_WATCH_APP;
        mAppName = appName;
    }

    /**
     * One of the face's own actions. The action name is its identifier and tap action; its icon
     * is the drawable iconPrefix + iconName and its label the string labelResId (0 for none), else
     * appName.
     */
    public LauncherItem(Context context, String action, int kind, String iconPrefix, String iconName, int labelResId, String appName) {
        mContext = context;
        mIdentifier = action;
        mTapAction = action;
        mKind = kind;
        mIconPrefix = iconPrefix;
        mIconName = iconName;
        mLabelResId = labelResId;
        mAppName = appName;
        mIsToggle = kind == KIND_TOGGLE;
    }

    /**
     * The app's label, or the action's label in the current language.
     */
    public String getAppName() {
        // Both must be set: a label id without a context falls back to mAppName.
        if (mLabelResId != 0 && mContext != null) {
            return mContext.getString(mLabelResId);
        }
        return mAppName;
    }

    /**
     * What slots store and what the phone is sent: the action name, or for an app its
     * "package/class".
     */
    public String getIdentifier() {
        if (mIdentifier != null) {
            return mIdentifier;
        }
        // Example: package com.x and class com.x.Main give com.x/com.x.Main; an empty package
        // gives the class alone, which may be null; a package without a class gives com.x/.
        if (TextUtils.isEmpty(mPackageName)) {
            return mClassName;
        }
        return mPackageName + "/" + (mClassName == null ? "" : mClassName);
    }

    /**
     * The action name; null for an app.
     */
    public String getTapAction() {
        return mTapAction;
    }

    /**
     * As getTapAction(), but with identifierForApps an app answers with its identifier.
     */
    public String getTapAction(boolean identifierForApps) {
        // Lets one call site treat apps and actions alike, since apps have no tap action of their
        // own.
        if (identifierForApps && mKind == KIND_WATCH_APP) {
            return getIdentifier();
        }
        return mTapAction;
    }

    /**
     * The intent action that starts this item, if it is started by one.
     */
    public String getKnownParamName() {
        return mKnownParamName;
    }

    public void setKnownParamName(String knownParamName) {
        mKnownParamName = knownParamName;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    public String getClassName() {
        return mClassName;
    }

    public void setClassName(String className) {
        mClassName = className;
    }

    public Intent getLaunchIntent() {
        return mLaunchIntent;
    }

    public void setLaunchIntent(Intent launchIntent) {
        mLaunchIntent = launchIntent;
    }

    /**
     * The app's own icon; null leaves the item without one.
     */
    public void setDrawable(Drawable drawable) {
        mDrawable = drawable;
        // The kept bitmap may show the old icon, so it is dropped.
        resetBitmap();
    }

    public void setSystemApp(boolean systemApp) {
        mSystemApp = systemApp;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public void setStartCount(int startCount) {
        mStartCount = startCount;
    }

    /**
     * How often the app was started from the face, as LauncherManager's statistics counted it.
     */
    public int getStartCount() {
        return mStartCount;
    }

    /**
     * Icon prefix used when the icon is drawn inverted (on the other background); null for none.
     */
    public void setPrefixInverse(String prefixInverse) {
        if (!TextUtils.equals(mPrefixInverse, prefixInverse)) {
            mPrefixInverse = prefixInverse;
            // Only a kept inverse bitmap used the old prefix; a normal one stays valid.
            if (mBitmapInverse) {
                resetBitmap();
            }
        }
    }

    public void setToggleGroup(String toggleGroup) {
        mToggleGroup = toggleGroup;
    }

    /**
     * The group whose state a toggle flips (e.g. the on and off items of Wi-Fi share
     * "TOGGLE_ACTION_PHONE_WIFI").
     */
    public String getToggleGroup() {
        return mToggleGroup;
    }

    public void setIsToggle(boolean isToggle) {
        mIsToggle = isToggle;
    }

    public boolean isToggle() {
        return mIsToggle;
    }

    /**
     * A toggle without an off state: every tap does the same.
     */
    public void setIsOneStateToggle(boolean isOneStateToggle) {
        mIsOneStateToggle = isOneStateToggle;
    }

    /**
     * Drops the drawn icon, so the next getBitmap draws it anew.
     */
    public void resetBitmap() {
        mBitmap = null;
    }

    public boolean isWatchApp() {
        return mKind == KIND_WATCH_APP;
    }

    public boolean isApp() {
        return mKind == KIND_WATCH_APP;
    }

    public boolean isMyCustomHandledWatchApp() {
        return mKind == KIND_CUSTOM_WATCH_APP;
    }

    /**
     * An action on the watch itself (WATCH_ACTION_...), not an installed app.
     */
    public boolean isWatchCommand() {
        // Checks the action name, not the kind, so an item of any kind whose action starts with
        // WATCH_ACTION_ counts.
        return mTapAction != null && mTapAction.startsWith("WATCH_ACTION_");
    }

    /**
     * Only installed apps belong in the list of watch apps the phone is sent.
     */
    public boolean isSkippedFromWatchAppList() {
        return mKind != KIND_WATCH_APP;
    }

    public boolean isComplicationsProvider() {
        return mKind == KIND_COMPLICATIONS_PROVIDER;
    }

    public boolean isCommand() {
        return mKind == KIND_PHONE_COMMAND || mKind == KIND_MUSIC_COMMAND || mKind == KIND_SOUND_COMMAND;
    }

    public boolean isSoundCommand() {
        return mKind == KIND_SOUND_COMMAND;
    }

    public boolean isMusicPlayerCommand() {
        return mKind == KIND_MUSIC_COMMAND;
    }

    public boolean isPhoneCommand() {
        return mKind == KIND_PHONE_COMMAND;
    }

    /**
     * The icon as a square bitmap of sizePx, drawn with the inverse prefix when inverse is set and
     * the item has one. The last bitmap is kept until the size or the variant changes or
     * resetBitmap is called. Null when the item has no icon.
     */
    public Bitmap getBitmap(float sizePx, boolean inverse, Context context) {
        // Reuse needs exact float equality of the size and the same flag: asking for 48.0 and then
        // 48.2 draws twice, though both round to 48 pixels.
        if (mBitmap != null && mBitmapSize == sizePx && mBitmapInverse == inverse) {
            return mBitmap;
        }
        // Inverse falls back to the normal prefix when no inverse prefix is set, yet the bitmap is
        // still recorded as inverse.
        String prefix = (inverse && !TextUtils.isEmpty(mPrefixInverse)) ? mPrefixInverse : mIconPrefix;
        mBitmap = drawIcon(sizePx, context, prefix);
        mBitmapSize = sizePx;
        mBitmapInverse = inverse;
        return mBitmap;
    }

    /**
     * As getBitmap, but with the icon of the given prefix (e.g. for a screen with another
     * background than the face). Only with useCache, and only for the item's own prefix, is the
     * kept bitmap used.
     */
    public Bitmap getBitmapToActivity(float sizePx, boolean inverse, Context context, boolean useCache, String iconPrefix) {
        // An empty prefix or the item's own prefix means the normal icon, so the kept bitmap can
        // serve it; any other prefix is drawn fresh.
        if (useCache && (TextUtils.isEmpty(iconPrefix) || TextUtils.equals(iconPrefix, mIconPrefix))) {
            return getBitmap(sizePx, inverse, context);
        }
        // Precedence: the inverse prefix when inverse is asked and one is set, then the given
        // prefix, then the item's own. The result is not kept.
        String prefix = (inverse && !TextUtils.isEmpty(mPrefixInverse)) ? mPrefixInverse
                : (TextUtils.isEmpty(iconPrefix) ? mIconPrefix : iconPrefix);
        return drawIcon(sizePx, context, prefix);
    }

    private Bitmap drawIcon(float sizePx, Context context, String prefix) {
        Drawable drawable = mDrawable;
        // An app's own drawable wins; the name lookup runs only when there is no drawable, an icon
        // name exists and a context was given.
        if (drawable == null && !TextUtils.isEmpty(mIconName) && context != null) {
            // A null prefix counts as empty; for example, prefix ic_ and name wifi look up the
            // drawable ic_wifi.
            String name = (prefix == null ? "" : prefix) + mIconName;
            int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            // getIdentifier answers 0 when no drawable has that name; that case only logs, and the
            // method returns null.
            if (resId != 0) {
                drawable = context.getResources().getDrawable(resId, context.getTheme());
            } else {
                Log.w(TAG, "LauncherItem no drawable named " + name);
            }
        }
        if (drawable == null) {
            return null;
        }
        // Rounds to whole pixels and never goes below 1, e.g. 47.6 gives 48 and 0.3 gives 1, since
        // createBitmap rejects a zero size.
        int size = Math.max(1, Math.round(sizePx));
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The drawable is stretched to fill the square whatever its own aspect ratio.
        drawable.setBounds(0, 0, size, size);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Most started first, then by name.
     */
    @Override
    public int compareTo(LauncherItem other) {
        // Compares instead of subtracting, so large counts cannot overflow; higher counts sort
        // first, e.g. 5 before 2.
        if (mStartCount != other.mStartCount) {
            return mStartCount > other.mStartCount ? -1 : 1;
        }
        // Null names compare as empty and sort first; String.compareTo is case-sensitive, so Zebra
        // sorts before apple.
        String name = getAppName() == null ? "" : getAppName();
        String otherName = other.getAppName() == null ? "" : other.getAppName();
        return name.compareTo(otherName);
    }
}
