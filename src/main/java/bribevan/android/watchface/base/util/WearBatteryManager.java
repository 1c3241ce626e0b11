/*
 * Tracks the watch's battery state in one shared BatteryInfo and records power history as
 * PowerItem rows. Battery broadcasts, from the receiver set up in registerReciever, flow into
 * setLastBatteryInfo. That method refreshes the fields, decides whether to save a new PowerItem
 * and notifies the listener. Plug and unplug events also run checkLastPowerState, which clears the
 * cached last-change item and reloads it from the database on a background thread to set the time
 * of the last power action. Phone battery levels that arrive in a DataMap are merged into the same
 * BatteryInfo.
 */
package bribevan.android.watchface.base.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.util.Log;

import com.google.android.gms.wearable.DataMap;

import bribevan.android.watchface.base.model.BatteryInfo;
import bribevan.android.watchface.base.model.db.PowerItem;
import bribevan.android.watchface.shared.model.IIconResolver;
import bribevan.android.watchface.shared.util.ConverterUtil;

import java.util.List;

public class WearBatteryManager {

    private Context mContext;
    private OnBatteryLevelChangedListener mListener;
    /**
     * The single BatteryInfo handed to the listener on every change; it is updated in place and
     * only assigned in the constructor.
     */
    private BatteryInfo mLastBatteryInfo;
    private static WearBatteryManager instance;
    /**
     * Cache for getLastKnownBatteryChangedEvent; while it is null, the next call queries the
     * database again.
     */
    private PowerItem lastChangedPowerItem;
    /**
     * The most recent PowerItem written by this instance is kept only in memory, so the first
     * battery update after the manager is created always saves a row.
     */
    private PowerItem lastSavedItem;

    private IIconResolver mIconResolver;
    private int testRound;


    /**
     * A battery-changed intent both refreshes the values and recomputes the last power-change
     * time; plug and unplug intents only recompute the time.
     */
    private final BroadcastReceiver mBatteryChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.getAction().equalsIgnoreCase(Intent.ACTION_BATTERY_CHANGED)) {
                    setLastBatteryInfo(intent);
                    Log.d("H_WF", "mBatteryChangedReceiver onReceive ACTION_BATTERY_CHANGED");
                    checkLastPowerState();

                } else {
                    Log.d("H_WF", "mBatteryChangedReceiver onReceive " + intent.getAction());
                    switch (intent.getAction()) {
                        case Intent.ACTION_POWER_CONNECTED:
                        case Intent.ACTION_POWER_DISCONNECTED:
                            checkLastPowerState();
                            break;
                    }
                }

            }
        }
    };
    private final BroadcastReceiver mPowerConnectionChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                Log.d("H_WF", "mPowerConnectionChangedReceiver onReceive");
            }
        }
    };

    /**
     * Creates the shared instance lazily on the first call.
     */
    public static WearBatteryManager getInstance() {
        if (instance == null) {
            instance = new WearBatteryManager();
        }
        return instance;
    }

    private WearBatteryManager() {

        mLastBatteryInfo = new BatteryInfo();
        try {
            // The database lookup runs off the calling thread, so until it finishes
            // lastPowerActionTimeStamp keeps whatever value a new BatteryInfo starts with.
            // PowerItem times are in seconds, hence the multiplication by 1000; with no stored
            // items the current time is used.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PowerItem lastItem = getLastKnownBatteryChangedEvent();
                    mLastBatteryInfo.lastPowerActionTimeStamp = lastItem!=null?lastItem.getTime()*1000L:System.currentTimeMillis();
                }
            }).start();

        } catch (Exception e) {
            Log.e("H_WF", "WearBatteryManager constructor e:" + e.getMessage());
        }
    }

    public void setIconResolver(IIconResolver resolver) {
        mIconResolver = resolver;
        if (mLastBatteryInfo != null) {
            mLastBatteryInfo.setIconResolver(mIconResolver);
        }
    }

    public void setDataFromPhone(DataMap intent) {
        if (intent != null) {
            // The level is written into BatteryInfo only when a listener is registered; otherwise
            // it is logged and dropped. Any exception while reading the key is logged and
            // swallowed.
            if (intent.containsKey("KEY_PHONE_BATTERY_LEVEL")) {
                try {
                    int phoneLevel = intent.getInt("KEY_PHONE_BATTERY_LEVEL");
                    Log.d("H_WF", "WearBatteryManager.setDataFromPhone new phone battery level: " + String.valueOf(phoneLevel));
                    if (mListener != null) {
                        mLastBatteryInfo.levelPhone = phoneLevel;
                        mListener.onBatteryLevelChanged(mLastBatteryInfo);
                    }
                } catch (Exception e) {
                    Log.e("H_WF", "WearBatteryManager.setDataFromPhone chyba message:" + e.getMessage());
                }
            }
        }
    }

    public void registerReciever(Context ctx, OnBatteryLevelChangedListener oblc) {
        // Passing a null listener keeps the one registered before.
        if (oblc != null) {
            mListener = oblc;
        }
        mContext = ctx;
        IntentFilter intentFilter = new IntentFilter();
        // Register battery changed and power connection filters
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        // ACTION_BATTERY_CHANGED is sticky, so registering returns the latest battery intent, and
        // applying it at once fills the values before the first broadcast arrives.
        Intent intent = mContext.registerReceiver(mBatteryChangedReceiver, intentFilter);
        setLastBatteryInfo(intent);

    }


    public BatteryInfo getLastBatteryInfo() {
        return mLastBatteryInfo;
    }


    private void checkLastPowerState() {

        // Clearing the cache first makes the background lookup read the database again instead of
        // returning the old item.
        resetLastChangedPowerItem();
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PowerItem lastItem =     getLastKnownBatteryChangedEvent();
                    mLastBatteryInfo.lastPowerActionTimeStamp = lastItem!=null?lastItem.getTime()*1000L:System.currentTimeMillis();
                    // Cleared after the new timestamp is set, so BatteryInfo recomputes anything
                    // derived from it.
                    mLastBatteryInfo.resetCache();

                }
            }).start();

        } catch (Exception e) {
            Log.e("H_WF", "checkLastPowerState e:" + e.getMessage());
        }

    }


    private void setLastBatteryInfo(Intent intent) {
        if (mLastBatteryInfo != null && intent != null) {
            mLastBatteryInfo.status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            mLastBatteryInfo.level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            mLastBatteryInfo.scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            mLastBatteryInfo.plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            Log.d("H_WF", "setLastBatteryInfo: EXTRA_TEMPERATURE " + intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1));
            // The extra is in tenths of a degree Celsius, and integer division truncates: 315
            // becomes 31. A missing extra gives -1 / 10 = 0.
            int tempC = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1) / 10;
            mLastBatteryInfo.temperature = ConverterUtil.convertCelsiusToKelvin(tempC);

            try {


                // Minimum gap in seconds between saves when only the level has changed.
                long delayForSave = 15;//minimalny interval medzi ulozeniami v sekundach

                boolean justPluggedOrUnplugged = lastSavedItem != null && lastSavedItem.getPlugged() != mLastBatteryInfo.plugged;
                // PowerItem.getTime is in seconds, so the current time is converted from
                // milliseconds before comparing.
                boolean xTimeChanged = lastSavedItem != null && ((System.currentTimeMillis() / 1000) - lastSavedItem.getTime()) > delayForSave;
                boolean xLevelChanged = lastSavedItem != null && mLastBatteryInfo.level != lastSavedItem.getBatteryLevel();

                boolean isFirstItem = lastSavedItem == null;
                Log.d("H_WF", "setLastBatteryInfo: lastSavedItem  isLastItemEmpty:" + isFirstItem + " isChangedByPlug:" + justPluggedOrUnplugged + " isChangedByInterval:" + xTimeChanged + " isLevelChanged:" + xLevelChanged);

                // A row is saved for the first update, on any change of plug state, or when the
                // level changed and more than 15 seconds have passed since the last save. For
                // example, if the last save was at level 80, unplugged, 20 s ago, a new level 79
                // saves and level 80 does not; plugging in saves no matter how much time has
                // passed.
                if (isFirstItem || ((xTimeChanged && xLevelChanged) || justPluggedOrUnplugged)) {
                    PowerItem powerItem = new PowerItem(mLastBatteryInfo.level, mLastBatteryInfo.plugged);
                    Long itemId = powerItem.save();
                    lastSavedItem = powerItem;
                    Log.d("H_WF", "setLastBatteryInfo: powerItem is saved id is " + itemId);
                }
                Log.d("H_WF", "setLastBatteryInfo: " + mLastBatteryInfo.getValue(true));
            } catch (Exception ex) {
                Log.e("H_WF", "setLastBatteryInfo e:" + ex.getMessage());
            }

            // The listener is notified on every intent handled here, whether or not a row was
            // saved.
            if (mListener != null) {
                mListener.onBatteryLevelChanged(mLastBatteryInfo);
            }
        }
    }


    /**
     * Must follow registerReciever, which sets mContext and registers the receiver.
     */
    public void onDestroy() {
        mContext.unregisterReceiver(mBatteryChangedReceiver);
    }

    /**
     * Finds the earliest row of the current charging run. It reads up to the 110 newest rows by id
     * and walks from newest to oldest while isCharging matches, stopping at the first mismatch.
     * For example, newest to oldest charging, charging, charging, not charging returns the third
     * row. If all 110 match, the oldest of them is returned. The result is cached until
     * resetLastChangedPowerItem; it is null when no rows exist or the query fails.
     */
    public PowerItem getLastKnownBatteryChangedEvent() {

        if (lastChangedPowerItem == null) {
            try {
                //Ziskam zoznam poslednych PowerItems
                List<PowerItem> list = PowerItem.findWithQuery(PowerItem.class,
                        "Select * from POWER_ITEM ORDER BY ID DESC limit ?", "110");

                PowerItem lastItem = null;
                //prechadzam tabulku a kontrolujem zoznam
                if (list != null && list.size() > 0) {
                    for (PowerItem powerItem : list) {
                        //v tomto pripade prechadzam polozkami az dokym sa nezmeni stav nabijania
                        if (lastItem != null && lastItem.isCharging() != powerItem.isCharging()) {
                            break;
                        }
                        lastItem = powerItem;
                    }
                }
                if (lastItem != null) {
                    long lastChangedTime = lastItem.getTime();
                    Log.d("H_WF", "getLastKnownBatteryChangedEvent() - lastItem time: " + lastChangedTime);
                    lastChangedPowerItem = lastItem;
                }
            } catch (Exception ex) {
                Log.e("H_WF", "getLastKnownBatteryChangedEvent() - failed e:" + ex.getMessage());
            }
        }
        return lastChangedPowerItem;
    }


    /**
     * Makes the next getLastKnownBatteryChangedEvent call query the database.
     */
    public void resetLastChangedPowerItem() {
        lastChangedPowerItem = null;
    }

    public void changeDataForTest() {
    }


    /**
     * Receives the shared BatteryInfo instance itself.
     */
    public interface OnBatteryLevelChangedListener {

        void onBatteryLevelChanged(BatteryInfo batteryInfo);
    }

}
