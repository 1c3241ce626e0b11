/*
 * Keeps app-wide state ready before any component runs and, on the phone side, holds what arrives
 * from the watch. onCreate publishes the instance, points Prefs at the default preferences and
 * starts Sugar; other code reaches the app through getInstance. The watch's device info comes in
 * as JSON through setDeviceInfo and is passed on to a single listener. The watch's app list,
 * stored by setWatchPackages, is appended to the face's own actions by the two list getters.
 */
package bribevan.android.watchface.base;

import android.app.Application;
import android.content.ContextWrapper;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orm.SugarContext;
import com.pixplicity.easyprefs.library.Prefs;
import com.ustwo.clockwise.model.AssetItem;

import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.DeviceItem;
import bribevan.android.watchface.shared.model.LauncherItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: sets up Prefs and Sugar before any screen or the watch face runs, and holds
 * what the phone screen learns about the watch (its name, its device info, its list of apps).
 */
public class App extends Application {

    private static final String TAG = "H_WF App";

    /**
     * Set in onCreate and never cleared.
     */
    private static App instance;

    /**
     * Built on first use by getGson.
     */
    private Gson mGson;
    private String mConnectedNode;
    private DeviceItem mDeviceItem;
    /**
     * Holds one listener at a time: setting a new one replaces the old, and null removes it.
     */
    private DeviceInfoReceivedListener mDeviceInfoReceivedListener;
    /**
     * Never null, because setWatchPackages always stores a list.
     */
    private List<AssetItem> mWatchPackages = new ArrayList<>();

    public interface DeviceInfoReceivedListener {
        void onDeviceInfoReceived(DeviceItem deviceItem);
    }

    /**
     * Null until onCreate has run.
     */
    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Published first, so getInstance returns this app for the rest of onCreate and everything
        // it starts.
        instance = this;
        // Prefs first: the config managers read it as soon as they are created.
        initPrefs();
        // Sugar needs the context before any record is read or saved; onTerminate stops it again.
        SugarContext.init(this);
    }

    @Override
    public void onTerminate() {
        SugarContext.terminate();
        super.onTerminate();
    }

    /**
     * Every call points Prefs at the same store, the app's default preferences, so calling it
     * again (the watch face does on each create) changes nothing.
     */
    public void initPrefs() {
        new Prefs.Builder()
                .setContext(this)
                .setMode(ContextWrapper.MODE_PRIVATE)
                .setPrefsName(getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();
    }

    /**
     * Reads and writes only the fields marked @Expose, like the other Gson users of the app.
     */
    public Gson getGson() {
        // Built lazily without locking; every later call returns the instance the first call
        // built.
        if (mGson == null) {
            mGson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .create();
        }
        return mGson;
    }

    public boolean isTargeting23Plus() {
        // Build.VERSION_CODES.M is API level 23, the level from which permissions are granted at
        // runtime.
        return getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M;
    }

    // Phone side

    public void setConnectedNode(String nodeDisplayName) {
        mConnectedNode = nodeDisplayName;
    }

    public void setDeviceInfoReceivedListener(DeviceInfoReceivedListener listener) {
        mDeviceInfoReceivedListener = listener;
    }

    /**
     * Takes the JSON of DeviceItem that the watch sends on "/WearDialer/DeviceInfo". JSON that
     * can't be read keeps the last device info and tells no one. The listener is called on the
     * caller's thread.
     */
    public void setDeviceInfo(String json) {
        DeviceItem deviceItem = null;
        // Null or empty JSON is ignored, the same as unreadable JSON.
        if (!TextUtils.isEmpty(json)) {
            try {
                // Any exception from Gson is caught, so a malformed message is only logged.
                deviceItem = getGson().fromJson(json, DeviceItem.class);
            } catch (Exception e) {
                Log.e(TAG, "setDeviceInfo() failed to read json e: " + e.getMessage());
            }
        }
        // Gson also returns null for the JSON literal null, so that input keeps the old info as
        // well.
        if (deviceItem != null) {
            mDeviceItem = deviceItem;
            if (mDeviceInfoReceivedListener != null) {
                mDeviceInfoReceivedListener.onDeviceInfoReceived(deviceItem);
            }
        }
    }

    public DeviceItem getDeviceItem() {
        return mDeviceItem;
    }

    public boolean isDeviceItemEmpty() {
        return mDeviceItem == null;
    }

    /**
     * Keeps the watch's app list, its reply on "/WatchFace/WatchPackagesResponse" in the order
     * the watch sent it (the phone's spinners index it by position). A null list empties it.
     */
    public void setWatchPackages(List<AssetItem> watchPackages) {
        // Stores a copy, so later changes to the caller's list don't reach the stored one; the
        // AssetItems themselves are shared.
        mWatchPackages = watchPackages != null ? new ArrayList<>(watchPackages) : new ArrayList<AssetItem>();
    }

    /**
     * What a quick action or launch bar slot can hold, in the order of the watch's own list: the
     * face's actions (Const.getQuickActionList) with icons of iconPrefix at iconSize px, then the
     * watch's apps. The apps' icons are the bitmaps the watch sent, so the prefix and size don't
     * change them.
     */
    public List<AssetItem> getListOfWatchPackages(String iconPrefix, float iconSize) {
        return getActionsAndWatchPackages(Const.getQuickActionList(iconPrefix, this), iconPrefix, iconSize);
    }

    /**
     * What an indicator slot can hold, as getListOfWatchPackages but with the face's indicator
     * items (Const.getIndicatorActionList) first.
     */
    public List<AssetItem> getListOfWatchPackagesForIndicator(String iconPrefix, float iconSize) {
        return getActionsAndWatchPackages(Const.getIndicatorActionList(iconPrefix, this), iconPrefix, iconSize);
    }

    /**
     * The actions as AssetItems (identifier and icon), followed by the watch's apps. The icons are
     * drawn anew, so the bitmaps the shared action items keep are left as they are.
     */
    private List<AssetItem> getActionsAndWatchPackages(List<LauncherItem> actions, String iconPrefix, float iconSize) {
        List<AssetItem> items = new ArrayList<>();
        // Example: three actions and five watch apps give eight items, with the actions at
        // positions 0 to 2.
        for (LauncherItem action : actions) {
            AssetItem item = new AssetItem();
            item.identifier = action.getIdentifier();
            item.bitmap = action.getBitmapToActivity(iconSize, false, this, false, iconPrefix);
            items.add(item);
        }
        // The watch's items are added as they are, so the same AssetItem objects appear in every
        // list built here.
        items.addAll(mWatchPackages);
        return items;
    }
}
