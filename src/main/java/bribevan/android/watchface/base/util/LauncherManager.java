/*
 * Keeps one shared registry of the watch's launchable apps and of a watch face's tap targets, and
 * turns taps into actions. setContext scans launcher activities into mAllData, sorted by label,
 * with each item's index equal to its position. The indicator, launcher-bar and quick-access lists
 * combine caller data with the watch apps present at that moment, and their slots hold only
 * identifier strings that are resolved against those lists on each read. A tap goes through
 * handleTap or a handle*Tap method to handleLauncherItem, which starts an activity, flips a
 * toggle's stored state, or hands a command string to the listener for a service path. Activity
 * launches with statistics enabled raise a per-app count in Prefs, and refreshTopMostUsed reads
 * those counts back into a list of at most four watch apps.
 */
package bribevan.android.watchface.base.util;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.wearable.DataMap;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.base.model.LauncherStsItem;
import bribevan.android.watchface.shared.TapAction;
import bribevan.android.watchface.shared.model.LauncherItem;
import bribevan.android.watchface.shared.model.PhoneStateItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class LauncherManager {

    /**
     * Created lazily by getInstance and held in a static field, so every caller shares the lists
     * and toggle states below.
     */
    private static LauncherManager instance;
    /**
     * Item chosen by handleTap when handleWithPending is true, kept for the caller to run later
     * instead of running at once; set together with mPendingMostUsed, and both keep the last
     * pending tap until the next one overwrites them.
     */
    private LauncherItem mPendingLauncherItem;
    private boolean mPendingMostUsed;

    public LauncherItem getPendingLauncherItem() {
        return mPendingLauncherItem;
    }

    public boolean isPendingMostUsed() {
        return mPendingMostUsed;
    }

    /**
     * Selected shortcut keys; getShortcutItem matches them against each item's tap action, not its
     * identifier.
     */
    private String mShortcut1, mShortcut2;


    /**
     * Last known on/off states of the five toggle slots, which choose the On or Off variant in
     * getToggleItem; wifi and tethering are flipped locally by handleToggleCommand and overwritten
     * by setPhoneStateDataFromPhone.
     */
    private boolean mToggleLastStateWifi;
    private boolean mToggleLastStateTethering;
    private boolean mToggleLastStateFlashLight;
    private boolean mToggleLastStateRingThePhone;
    private boolean mToggleLastStateNightMode;

    /**
     * Identifier keys for the launcher-bar and indicator slots, resolved on every read by
     * getLBItem and getIndicatorItem; the setters ignore null or empty input, so a blank value
     * keeps the earlier choice.
     */
    private String mLB1, mLB2, mLB3, mLB4, mLB5, mIndicatorLeft,mIndicatorMid,mIndicatorRight,mIndicator1,mIndicator2,mIndicator3,mIndicator9,mIndicator10,mIndicator11;
    /**
     * Quick-access slot keys: this group is panel type 1, the L group panel 2 and the R group
     * panel 3 in getQaShortcutList and handleTap.
     */
    private String mQAShortcut1, mQAShortcut2, mQAShortcut3, mQAShortcut4;

    private String mQAShortcutL1, mQAShortcutL2, mQAShortcutL3, mQAShortcutL4;
    private String mQAShortcutR1, mQAShortcutR2, mQAShortcutR3, mQAShortcutR4;

    public void setOnLauncherDataChangedListener(OnLauncherDataChangedListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Receives commands, toggle changes and package-change notices; every call site checks it for
     * null, so without a listener those events are dropped without error.
     */
    private OnLauncherDataChangedListener mListener;



    /**
     * Also overwritten by setPhoneStateDataFromPhone and flipped by wifi toggle taps.
     */
    public void setToggleLastStateWifi(boolean mToggleLastStateWifi) {
        this.mToggleLastStateWifi = mToggleLastStateWifi;

    }

    public void setToggleLastStateTethering(boolean mToggleLastStateTethering) {
        this.mToggleLastStateTethering = mToggleLastStateTethering;
    }

    /**
     * Sets the ring-the-phone state despite the numeric name; this is slot 3, read back by
     * getToggleLastState4.
     */
    public void setToggleLastState4(boolean mToggleLastState4) {
        this.mToggleLastStateRingThePhone = mToggleLastState4;
    }

    /**
     * Sets the night-mode state, slot 4, read back by getToggleLastState5.
     */
    public void setToggleLastState5(boolean mToggleLastState5) {
        this.mToggleLastStateNightMode = mToggleLastState5;
    }

    /**
     * The getters number states 1 to 5 for slots 0 to 4: wifi, tethering, flashlight,
     * ring-the-phone, night mode.
     */
    public boolean getToggleLastState1() {
        return mToggleLastStateWifi;
    }

    public boolean getToggleLastState2() {
        return mToggleLastStateTethering;
    }

    public boolean getToggleLastState3() {
        return mToggleLastStateFlashLight;
    }

    public boolean getToggleLastState4() {
        return mToggleLastStateRingThePhone;
    }

    public boolean getToggleLastState5() {
        return mToggleLastStateNightMode;
    }

    /**
     * Callbacks to the owner of this manager: onLauncherCommand carries a service path and a
     * command string, onToggleClicked reports night mode as new and previous state, and
     * onWatchPackagesChanged follows each rebuild of mAllData.
     */
    public interface OnLauncherDataChangedListener {
        void onDataChanged(List<LauncherItem> data);
        void onLauncherCommand(String service, String command);
        void onToggleClicked(String action, boolean newStateForToggleSomething, boolean lastState);
        void onWatchPackagesChanged();
    }

    private static final int MAX_SIZE = 6;
    private static final int MAX_ROUND = 2;

    private Context mCtx;
    private List<ResolveInfo> mListOfAvailableApps;

    /**
     * Once registerReceiver has attached it, any package add, replace or remove forces a rescan,
     * which replaces every item in mAllData with new objects.
     */
    private BroadcastReceiver packagesChangedBr = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            getAllApps(true);
            Log.d("H_WF", "LauncherManager.packagesChangedBr number of packages changed");
        }
    };

    /**
     * Start of each launch-count key in Prefs; updateStatistic, deleteStats and refreshTopMostUsed
     * must all build or parse keys as PREFIX + package + '_' + class.
     */
    private static final String PREFIX = "LAUNCHER_MANAGER_STS_";
    /**
     * mTopMostData holds at most four watch apps and is replaced wholesale by refreshTopMostUsed;
     * mAllData holds one item per launcher activity, with getIndex equal to its position in the
     * label-sorted scan.
     */
    private List<LauncherItem> mTopMostData = new ArrayList<>();
    private List<LauncherItem> mAllData = new ArrayList<>();

    /**
     * mShortcutData is the caller's own list, while the next three are copies that also carry the
     * watch apps of mAllData.
     */
    private List<LauncherItem> mShortcutData = new ArrayList<>();
    private List<LauncherItem> mQAData = new ArrayList<>();
    private List<LauncherItem> mIndicatorData = new ArrayList<>();
    private List<LauncherItem> mLauncherBarData = new ArrayList<>();
    /**
     * Toggle variants for slot indexes 0 to 4 in the enabled and disabled states; slots 2 and 3
     * hold the same object in both lists.
     */
    private List<LauncherItem> mTogglesDataOn = new ArrayList<>();
    private List<LauncherItem> mTogglesDataOff = new ArrayList<>();
    /**
     * Prefix written into items returned by the shortcut, indicator and launcher-bar lookups; it
     * becomes null after setShortcutData(List).
     */
    private String mPrefixInverse;

    private int mTestRound = 0;

    /**
     * Only fields carrying the Expose annotation are read when the phone state JSON is parsed.
     */
    private Gson gson = new GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .create();

    /**
     * Runs while mAllData is still empty, so the top list starts empty and fills only after apps
     * are scanned and refreshTopMostUsed runs again.
     */
    private LauncherManager()
    {
        refreshTopMostUsed();
    }

    /**
     * Passes null as the prefix, which clears any inverse prefix set earlier.
     */
    public void setShortcutData(List<LauncherItem> data)
    {
        setShortcutData(data, null);
    }


    /**
     * Stores the list itself rather than a copy, so later changes by the caller are seen by
     * getShortcutItem.
     */
    public void setShortcutData(List<LauncherItem> data, String prefixInverse) {
        mShortcutData = data;
        mPrefixInverse = prefixInverse;
    }


    /**
     * Rebuilds the list from the given items followed by each watch app currently in mAllData;
     * null data leaves only the watch apps. Called before setContext it gets no watch apps, and a
     * later rescan does not reach this list until it is called again.
     */
    public void setIndicatorData(List<LauncherItem> data)
    {
        mIndicatorData.clear();
        if(data != null) {
            for (int i = 0; i < data.size(); i++) {
                mIndicatorData.add(data.get(i));
            }
        }

        if(mAllData != null) {
            for (int i = 0; i < mAllData.size(); i++) {
                if(mAllData.get(i).isWatchApp()) mIndicatorData.add(mAllData.get(i));
            }
        }
    }

    /**
     * Same build rule as setIndicatorData, for the slots that getLBItem resolves.
     */
    public void setLauncherBarData(List<LauncherItem> data)
    {
        mLauncherBarData.clear();
        if(data != null) {
            for (int i = 0; i < data.size(); i++) {
                mLauncherBarData.add(data.get(i));
            }
        }

        if(mAllData != null) {
            for (int i = 0; i < mAllData.size(); i++) {
                if(mAllData.get(i).isWatchApp()) mLauncherBarData.add(mAllData.get(i));
            }
        }
    }

    /**
     * Same build rule for quick-access items; handleTap also requires this list to be longer than
     * the tapped slot index.
     */
    public void setQAData(List<LauncherItem> data)
    {
        mQAData.clear();
        if(data != null) {
            for (int i = 0; i < data.size(); i++) {
                mQAData.add(data.get(i));
            }
        }

        if(mAllData != null) {
            for (int i = 0; i < mAllData.size(); i++) {
                if(mAllData.get(i).isWatchApp()) mQAData.add(mAllData.get(i));
            }
        }
    }



    /**
     * Returns the stored list itself, so changes made by the caller affect later lookups.
     */
    public List<LauncherItem> getIndicatorData(){
        return mIndicatorData;
    }

    public List<LauncherItem> getLauncherBarData(){
        return mLauncherBarData;
    }

    public List<LauncherItem> getQAData(){
        return mQAData;
    }

    /**
     * Calls resetBitmap on each entry of both toggle lists; the shared slot 2 and slot 3 items are
     * reset twice.
     */
    public void resetToggleBitmaps(){
        if(mTogglesDataOn != null) {
            for (int i = 0; i < mTogglesDataOn.size(); i++) {
                mTogglesDataOn.get(i).resetBitmap();
            }
        }

        if(mTogglesDataOff != null) {
            for (int i = 0; i < mTogglesDataOff.size(); i++) {
                mTogglesDataOff.get(i).resetBitmap();
            }
        }
    }


    /**
     * Each slot picks its On or Off variant from its stored state; slots 2 and 3 hold the same
     * item in both lists, so their state does not change the result.
     */
    public LauncherItem getToggleItemLt()
    {
        return  getToggleItem(0, getToggleLastState1());
    }
    public LauncherItem getToggleItemRt()
    {
        return  getToggleItem(1, getToggleLastState2());
    }
    public LauncherItem getToggleItemCenter()
    {
        return  getToggleItem(2, getToggleLastState3());
    }
    public LauncherItem getToggleItemLb()
    {
        return  getToggleItem(3, getToggleLastState4());
    }
    public LauncherItem getToggleItemRb()
    {
        return  getToggleItem(4, getToggleLastState5());
    }

    /**
     * Returns the first item in the chosen list whose index matches, or null when setTogglesData
     * has not filled the list or no item has that index. Example: index 1 with forEnableState
     * false returns the tethering-off item.
     */
    public LauncherItem getToggleItem(int index, boolean forEnableState)
    {
        List<LauncherItem> data;
        if(forEnableState){
            data = mTogglesDataOn;
        }else{
            data =  mTogglesDataOff;
        }

        LauncherItem resultItem = null;
        if(data != null) {
            for (int i = 0; i < data.size(); i++) {
                LauncherItem item = data.get(i);
                if(item.getIndex() == index) {
                    resultItem = item;
                    break;
                }
            }
        }
        return resultItem;
    }


    /**
     * Applies the phone's reported wifi and tethering states over the locally flipped ones; other
     * fields, a null map or a missing key leave state unchanged, and parse errors are only logged.
     */
    public void setPhoneStateDataFromPhone(DataMap data){
        android.util.Log.d("H_WF","setPhoneStateDataFromPhone");
        if(data != null) {
            if (data.containsKey("KEY_PHONE_STATE_JSON")) {
                try {
                    android.util.Log.d("H_WF","setPhoneStateDataFromPhone contain KEY_PHONE_STATE_JSON");
                    String json = data.getString("KEY_PHONE_STATE_JSON");
                    // Gson returns null for empty input, which the check below skips.
                    PhoneStateItem phoneStateItem = gson.fromJson(json, PhoneStateItem.class);
                    if (phoneStateItem != null) {
                        android.util.Log.d("H_WF","setPhoneStateDataFromPhone mToggleLastStateWifi:" + phoneStateItem.isWifiEnabled);
                        android.util.Log.d("H_WF","setPhoneStateDataFromPhone mToggleLastStateTethering:" + phoneStateItem.isTetheringEnabled);
                        mToggleLastStateWifi =  phoneStateItem.isWifiEnabled;
                        mToggleLastStateTethering  = phoneStateItem.isTetheringEnabled;
                    }
                } catch (Exception e) {
                    android.util.Log.e("H_WF","setPhoneStateDataFromPhone chyba pri deserializaci do jsonu  message:" + e.getMessage());
                }
            }
        }
    }

    public void setNightMode(boolean enabled){
        mToggleLastStateNightMode = enabled;
    }
    /**
     * Rebuilds both toggle lists from scratch with fresh items, replacing empty prefixes with the
     * default first. Slots 0, 1 and 4 get separate on and off items, while the flashlight item (2)
     * and the ring item (3) are the same instance in both lists.
     */
    public void setTogglesData(String prefix, String prefixInverse)
    {
        mTogglesDataOn.clear();
        mTogglesDataOff.clear();

        if(TextUtils.isEmpty(prefix)) prefix = "ic_w_";
        if(TextUtils.isEmpty(prefixInverse)) prefixInverse = "ic_w_";

        LauncherItem lt = TapAction.getItem(mCtx, "TOGGLE_ACTION_PHONE_WIFI_ON", prefix);
        lt.setPrefixInverse(prefixInverse);
        lt.setIndex(0);
        LauncherItem rt = TapAction.getItem(mCtx, "TOGGLE_ACTION_PHONE_TETHERING_ON", prefix);
        rt.setPrefixInverse(prefixInverse);
        rt.setIndex(1);


        // handleToggleCommand's switch has no case for this item's group, so no command or state
        // change comes from it there.
        LauncherItem center = TapAction.getItem(mCtx, "WATCH_APP_FLASHLIGHT", prefix);
        center.setPrefixInverse(prefixInverse);
        center.setToggleGroup("WATCH_APP_FLASHLIGHT");
        center.setIsToggle(true);
        center.setIsOneStateToggle(true);
        center.setIndex(2);

        LauncherItem lb = TapAction.getItem(mCtx, "TOGGLE_ACTION_PHONE_RING_THE_PHONE", prefix);
        lb.setPrefixInverse(prefixInverse);
        lb.setIndex(3);

        LauncherItem rb = TapAction.getItem(mCtx, "TOGGLE_ACTION_WEAR_NIGHT_MODE_ON", prefix);
        rb.setPrefixInverse(prefixInverse);
        rb.setIndex(4);




        LauncherItem ltOff = TapAction.getItem(mCtx, "TOGGLE_ACTION_PHONE_WIFI_OFF", prefix);
        ltOff.setPrefixInverse(prefixInverse);
        ltOff.setIndex(0);
        LauncherItem rtOff = TapAction.getItem(mCtx, "TOGGLE_ACTION_PHONE_TETHERING_OFF", prefix);
        rtOff.setPrefixInverse(prefixInverse);
        rtOff.setIndex(1);
        LauncherItem rbOff = TapAction.getItem(mCtx, "TOGGLE_ACTION_WEAR_NIGHT_MODE_OFF", prefix);
        rbOff.setPrefixInverse(prefixInverse);
        rbOff.setIndex(4);

        mTogglesDataOn.add(lt);
        mTogglesDataOn.add(rt);
        mTogglesDataOn.add(center);
        mTogglesDataOn.add(lb);
        mTogglesDataOn.add(rb);

        mTogglesDataOff.add(ltOff);
        mTogglesDataOff.add(rtOff);
        mTogglesDataOff.add(center);
        mTogglesDataOff.add(lb);
        mTogglesDataOff.add(rbOff);
    }

    /**
     * Returns only the enabled-state list.
     */
    public List<LauncherItem> getTogglesData()
    {
        return mTogglesDataOn;
    }


    /**
     * Must run before any method that uses mCtx; it stores the context and immediately rescans
     * apps, rebuilding mAllData.
     */
    public void setContext(Context ctx)
    {
        this.mCtx = ctx;
        getAllApps(true);
    }


    /**
     * Sorts the stored list in place by LauncherItem's own ordering on each call, then returns it.
     */
    public List<LauncherItem> getTopMostData()
    {
        if(mTopMostData != null) {
            Collections.sort(mTopMostData);
        }
        return mTopMostData;
    }

    public List<LauncherItem> getAllData()
    {
        return mAllData;
    }

    /**
     * Creates the single instance on the first call, which also runs the constructor's
     * refreshTopMostUsed.
     */
    public static LauncherManager getInstance()
    {
        if(instance == null)
        {
            instance = new LauncherManager();
        }
        return instance;
    }


    /**
     * The launcher-bar setters store keys only; getLBTopLeft and the other getters do the lookup.
     */
    public void setLBTopLeft(String shortcut) {
        if(!TextUtils.isEmpty(shortcut)) mLB1 = shortcut;
    }
    public void setLBTopMiddle(String shortcut) {
        if(!TextUtils.isEmpty(shortcut)) mLB2 = shortcut;
    }

    public void setLBTopRight(String shortcut) {
        if(!TextUtils.isEmpty(shortcut)) mLB3 = shortcut;
    }

    public void setLBBottomLeft(String shortcut) {
        if(!TextUtils.isEmpty(shortcut)) mLB4 = shortcut;
    }

    public void setLBBottomRight(String shortcut) {
        if(!TextUtils.isEmpty(shortcut)) mLB5 = shortcut;
    }

    public void setIndicatorLeft(String shortcut) {
        if(!TextUtils.isEmpty(shortcut)) mIndicatorLeft = shortcut;
    }
    public void setIndicatorMid(String shortcut) {
        if(!TextUtils.isEmpty(shortcut)) mIndicatorMid = shortcut;
    }

    public void setIndicatorRight(String shortcut) {
        if(!TextUtils.isEmpty(shortcut)) mIndicatorRight = shortcut;
    }


    public void setIndicator1(String shortcut) {
        if(!TextUtils.isEmpty(shortcut)) mIndicator1 = shortcut;
    }
    public void setIndicator2(String shortcut) {
        if(!TextUtils.isEmpty(shortcut)) mIndicator2 = shortcut;
    }

    public void setIndicator3(String shortcut) {
        if(!TextUtils.isEmpty(shortcut)) mIndicator3 = shortcut;
    }

    public void setIndicator9(String shortcut) {
        if(!TextUtils.isEmpty(shortcut)) mIndicator9 = shortcut;
    }

    public void setIndicator10(String shortcut) {
        if(!TextUtils.isEmpty(shortcut)) mIndicator10 = shortcut;
    }

    public void setIndicator11(String shortcut) {
        if(!TextUtils.isEmpty(shortcut)) mIndicator11 = shortcut;
    }


    /**
     * Each indicator getter resolves its stored key through getIndicatorItem, giving null when the
     * key is unset or no longer matches an item.
     */
    public LauncherItem getIndicatorRight(){
        return  getIndicatorItem(mIndicatorRight);
    }

    public LauncherItem getIndicatorLeft(){
        return  getIndicatorItem(mIndicatorLeft);
    }
    public LauncherItem getIndicatorMid(){
        return  getIndicatorItem(mIndicatorMid);
    }


    public LauncherItem getIndicator1(){
        return  getIndicatorItem(mIndicator1);
    }

    public LauncherItem getIndicator2(){
        return  getIndicatorItem(mIndicator2);
    }


    public LauncherItem getIndicator3(){
        return  getIndicatorItem(mIndicator3);
    }


    public LauncherItem getIndicator9(){
        return  getIndicatorItem(mIndicator9);
    }

    public LauncherItem getIndicator10(){
        return  getIndicatorItem(mIndicator10);
    }


    public LauncherItem getIndicator11(){
        return  getIndicatorItem(mIndicator11);
    }






    /**
     * Launcher-bar getters resolve through getLBItem, which also sets the inverse prefix on the
     * found item.
     */
    public LauncherItem getLBTopLeft(){
        return  getLBItem(mLB1);
    }
    public LauncherItem getLBTopMiddle(){
        return  getLBItem(mLB2);
    }

    public LauncherItem getLBTopRight(){
        return  getLBItem(mLB3);
    }

    public LauncherItem getLBBottomLeft(){
        return  getLBItem(mLB4);
    }

    public LauncherItem getLBBottomRight(){
        return  getLBItem(mLB5);
    }




    public void setQAShortcut1(String shortcut) {
        if(!TextUtils.isEmpty(shortcut)) mQAShortcut1 = shortcut;
    }
    public void setQAShortcut2(String shortcut) {
        if(!TextUtils.isEmpty(shortcut)) mQAShortcut2 = shortcut;
    }

    public void setQAShortcut3(String shortcut) {
        if(!TextUtils.isEmpty(shortcut)) mQAShortcut3 = shortcut;
    }

    public void setQAShortcut4(String shortcut) {
        if(!TextUtils.isEmpty(shortcut)) mQAShortcut4 = shortcut;
    }


    public void setQAShortcutL1(String shortcut) {
        if(!TextUtils.isEmpty(shortcut)) mQAShortcutL1 = shortcut;
    }
    public void setQAShortcutL2(String shortcut) {
        if(!TextUtils.isEmpty(shortcut)) mQAShortcutL2 = shortcut;
    }

    public void setQAShortcutL3(String shortcut) {
        if(!TextUtils.isEmpty(shortcut)) mQAShortcutL3 = shortcut;
    }

    public void setQAShortcutL4(String shortcut) {
        if(!TextUtils.isEmpty(shortcut)) mQAShortcutL4 = shortcut;
    }


    public void setQAShortcutR1(String shortcut) {
        if(!TextUtils.isEmpty(shortcut)) mQAShortcutR1 = shortcut;
    }
    public void setQAShortcutR2(String shortcut) {
        if(!TextUtils.isEmpty(shortcut)) mQAShortcutR2 = shortcut;
    }

    public void setQAShortcutR3(String shortcut) {
        if(!TextUtils.isEmpty(shortcut)) mQAShortcutR3 = shortcut;
    }

    public void setQAShortcutR4(String shortcut) {
        if(!TextUtils.isEmpty(shortcut)) mQAShortcutR4 = shortcut;
    }



    /**
     * Resolves the four slots of panel 1, 2 or 3 in order; unresolved slots appear as null
     * entries, and any other panel type returns an empty list.
     */
    public List<LauncherItem> getQaShortcutList(int panelType)
    {
        List<LauncherItem> list = new ArrayList<>();
        switch (panelType)
        {
            case 1:
                list.add(getQAShortcut1());
                list.add(getQAShortcut2());
                list.add(getQAShortcut3());
                list.add(getQAShortcut4());
                break;
            case 2:
                list.add(getQAShortcutL1());
                list.add(getQAShortcutL2());
                list.add(getQAShortcutL3());
                list.add(getQAShortcutL4());
                break;
            case 3:
                list.add(getQAShortcutR1());
                list.add(getQAShortcutR2());
                list.add(getQAShortcutR3());
                list.add(getQAShortcutR4());
                break;
        }

        return list;
    }



    public LauncherItem getQAShortcut1(){
        return  getQAItem(mQAShortcut1);
    }

    public LauncherItem getQAShortcut2(){
        return  getQAItem(mQAShortcut2);
    }

    public LauncherItem getQAShortcut3(){
        return  getQAItem(mQAShortcut3);
    }

    public LauncherItem getQAShortcut4(){
        return  getQAItem(mQAShortcut4);
    }


    public LauncherItem getQAShortcutL1(){
        return  getQAItem(mQAShortcutL1);
    }

    public LauncherItem getQAShortcutL2(){
        return  getQAItem(mQAShortcutL2);
    }

    public LauncherItem getQAShortcutL3(){
        return  getQAItem(mQAShortcutL3);
    }

    public LauncherItem getQAShortcutL4(){
        return  getQAItem(mQAShortcutL4);
    }



    public LauncherItem getQAShortcutR1(){
        return  getQAItem(mQAShortcutR1);
    }

    public LauncherItem getQAShortcutR2(){
        return  getQAItem(mQAShortcutR2);
    }

    public LauncherItem getQAShortcutR3(){
        return  getQAItem(mQAShortcutR3);
    }

    public LauncherItem getQAShortcutR4(){
        return  getQAItem(mQAShortcutR4);
    }




    /**
     * Shortcut keys are later matched against tap actions, not identifiers.
     */
    public void setShortcut1(String shortcut) {
        if(!TextUtils.isEmpty(shortcut)) mShortcut1 = shortcut;
    }
    public void setShortcut2(String shortcut) {
        if(!TextUtils.isEmpty(shortcut)) mShortcut2 = shortcut;
    }

    /**
     * Sets the shared inverse prefix on the found item itself, so every list holding that item
     * sees the change.
     */
    public LauncherItem getShortcut1(){
        LauncherItem item = getShortcutItem(mShortcut1);
        if(item != null)
        {
            item.setPrefixInverse(mPrefixInverse);
        }
        return  item;
    }

    public LauncherItem getShortcut2(){
        LauncherItem item = getShortcutItem(mShortcut2);
        if(item != null)
        {
            item.setPrefixInverse(mPrefixInverse);
        }
        return  item;
    }

    /**
     * Resolves the key in the indicator list and runs the item without counting the launch;
     * returns the item, or null when nothing matched.
     */
    public LauncherItem handleIndicatorTap(String shorcutKey)
    {
        android.util.Log.d("H_WF", "LauncherManager handleIndicatorTap shorcutKey:" + shorcutKey );
        LauncherItem item = getIndicatorItem(shorcutKey);

        if(item != null)
        {
            android.util.Log.d("H_WF", "LauncherManager handleIndicatorTap getIdentifier():" + item.getIdentifier() );
            handleLauncherItem(item, false);
        }else
        {
            android.util.Log.d("H_WF", "LauncherManager handleIndicatorTap item is null:" );
        }

        return  item;
    }

    /**
     * Same as handleIndicatorTap, but resolves in the launcher-bar list.
     */
    public LauncherItem handleLBTap(String shorcutKey)
    {
        android.util.Log.d("H_WF", "LauncherManager handleLBTap shorcutKey:" + shorcutKey );
        LauncherItem item = getLBItem(shorcutKey);

        if(item != null)
        {
            android.util.Log.d("H_WF", "LauncherManager handleLBTap getIdentifier():" + item.getIdentifier() );
            handleLauncherItem(item, false);
        }else
        {
            android.util.Log.d("H_WF", "LauncherManager handleLBTap item is null:" );
        }

        return  item;
    }

    /**
     * Same as handleIndicatorTap, but resolves in the shortcut list by tap action.
     */
    public LauncherItem handleShortcutTap(String shorcutKey)
    {
        android.util.Log.d("H_WF", "LauncherManager handleShortcutTap shorcutKey:" + shorcutKey );
        LauncherItem item = getShortcutItem(shorcutKey);

        if(item != null)
        {
            android.util.Log.d("H_WF", "LauncherManager handleShortcutTap getIdentifier():" + item.getIdentifier() );
            handleLauncherItem(item, false);
        }else
        {
            android.util.Log.d("H_WF", "LauncherManager handleShortcutTap item is null:" );
        }

        return  item;
    }

    /**
     * Linear search that returns the first item whose tap action equals the key ignoring case; an
     * empty key, empty list or no match gives null.
     */
    public LauncherItem getShortcutItem(String shorcutKey)
    {
        LauncherItem item = null;

        if(mShortcutData != null &&
                mShortcutData.size() > 0 &&
                !TextUtils.isEmpty(shorcutKey)) {

            for (int i = 0; i < mShortcutData.size(); i++) {
                LauncherItem lItem = mShortcutData.get(i);
                if(lItem != null &&
                        !TextUtils.isEmpty(lItem.getTapAction()) &&
                        lItem.getTapAction().equalsIgnoreCase(shorcutKey)) {
                    item = lItem;
                    break;
                }
            }
        }

        return item;
    }



    /**
     * Returns the first item whose identifier equals the key ignoring case, or null.
     */
    public LauncherItem getQAItem(String shorcutKey)
    {
        LauncherItem item = null;

        if(mQAData != null &&
                mQAData.size() > 0 &&
                !TextUtils.isEmpty(shorcutKey)) {

            for (int i = 0; i < mQAData.size(); i++) {
                LauncherItem lItem = mQAData.get(i);
                if(lItem != null &&
                        !TextUtils.isEmpty(lItem.getIdentifier()) &&
                        lItem.getIdentifier().equalsIgnoreCase(shorcutKey)) {
                    item = lItem;
                    break;
                }
            }
        }

        return item;
    }


    /**
     * Like getQAItem, but also writes mPrefixInverse into the found item before returning it.
     */
    public LauncherItem getIndicatorItem(String shorcutKey)
    {
        LauncherItem item = null;

        if(mIndicatorData != null &&
                mIndicatorData.size() > 0 &&
                !TextUtils.isEmpty(shorcutKey)) {

            for (int i = 0; i < mIndicatorData.size(); i++) {
                LauncherItem lItem = mIndicatorData.get(i);
                if(lItem != null &&
                        !TextUtils.isEmpty(lItem.getIdentifier()) &&
                        lItem.getIdentifier().equalsIgnoreCase(shorcutKey)) {
                    item = lItem;
                    item.setPrefixInverse(mPrefixInverse);
                    break;
                }
            }
        }

        return item;
    }

    /**
     * Like getIndicatorItem, searching the launcher-bar list.
     */
    public LauncherItem getLBItem(String shortcutKey)
    {
        LauncherItem item = null;

        if(mLauncherBarData != null &&
                mLauncherBarData.size() > 0 &&
                !TextUtils.isEmpty(shortcutKey)) {

            for (int i = 0; i < mLauncherBarData.size(); i++) {
                LauncherItem lItem = mLauncherBarData.get(i);
                if(lItem != null &&
                        !TextUtils.isEmpty(lItem.getIdentifier()) &&
                        lItem.getIdentifier().equalsIgnoreCase(shortcutKey)) {
                    item = lItem;
                    item.setPrefixInverse(mPrefixInverse);
                    break;
                }
            }
        }

        return item;
    }


    /**
     * Quick-access taps never count toward launch statistics; index is the slot 0 to 3 and
     * panelType selects panel 1, 2 or 3.
     */
    public LauncherItem handleQATap(int index, int panelType)
    {
        return handleTap(index,false, true, false, panelType, false);
    }



    /**
     * The panel type passed here is not read, because isQaTap is false.
     */
    public LauncherItem handleToggleTap(int index)
    {
        return handleTap(index,false, false, true, -258561174, false);    }

    /**
     * Taps on the top list when isMostUsed is true, otherwise on the app list by item index;
     * handleWithPending stores the item instead of running it.
     */
    public LauncherItem handleTap(int index, boolean isMostUsed, boolean handleWithPending)
    {
        return  handleTap(index,isMostUsed, false, false, -258561174, handleWithPending);
    }



    /**
     * Finds the item in one of four sources and, unless pending, runs it. The top-list and
     * app-list paths keep canEditSts true and count the launch, while quick-access and toggle
     * paths clear it. Example: isMostUsed false, isQaTap false, isToggleTap false, index 5 with
     * ten apps returns the app whose getIndex is 5 and increments its count.
     */
    public LauncherItem handleTap(int index, boolean isMostUsed, boolean isQaTap, boolean isToggleTap, int qaPanelType, boolean handleWithPending)
    {
        LauncherItem item = null;
        boolean canEditSts = true;
        if(isMostUsed)
        {
            // The loop only returns the element at index when it is non-null; the size check keeps
            // index below the list length.
            if(mTopMostData != null && mTopMostData.size() > index) {
                for (int i = 0; i < mTopMostData.size(); i++) {

                    if (i == index) {
                        LauncherItem li = mTopMostData.get(i);
                        if (li != null) {
                            item = li;
                            break;
                        }
                    }
                }
            }
        }else{
            if(isQaTap) {
                // Guarded by the size of mQAData, not by the four slots; a slot outside 0 to 3 or
                // a panel outside 1 to 3 leaves item null.
                if (mQAData != null && mQAData.size() > index) {

                    android.util.Log.d("H_WF", "LauncherManager handleTap isQaTap true index:" + index);
                    switch (qaPanelType) {
                        case 1:
                            switch (index) {
                                case 0:
                                    item = getQAShortcut1();
                                    break;
                                case 1:
                                    item = getQAShortcut2();
                                    break;
                                case 2:
                                    item = getQAShortcut3();
                                    break;
                                case 3:
                                    item = getQAShortcut4();
                                    break;
                            }
                            break;

                        case 2:
                            switch (index) {
                                case 0:
                                    item = getQAShortcutL1();
                                    break;
                                case 1:
                                    item = getQAShortcutL2();
                                    break;
                                case 2:
                                    item = getQAShortcutL3();
                                    break;
                                case 3:
                                    item = getQAShortcutL4();
                                    break;
                            }
                            break;

                        case 3:
                            switch (index) {
                                case 0:
                                    item = getQAShortcutR1();
                                    break;
                                case 1:
                                    item = getQAShortcutR2();
                                    break;
                                case 2:
                                    item = getQAShortcutR3();
                                    break;
                                case 3:
                                    item = getQAShortcutR4();
                                    break;
                            }
                            break;

                    }
                }
                canEditSts = false;
            }else if (isToggleTap){
                // Indexes 0 to 4 map to the five slots, each picking its On or Off variant from
                // the current stored state.
                if(mTogglesDataOn != null && mTogglesDataOff != null)
                {
                    android.util.Log.d("H_WF", "LauncherManager handleTap isToggleTap true index:" + index);
                    switch (index)
                    {
                        case 0:
                            item = getToggleItemLt();
                            break;

                        case 1:
                            item = getToggleItemRt();
                            break;

                        case 2:
                            item = getToggleItemCenter();
                            break;

                        case 3:
                            item = getToggleItemLb();
                            break;

                        case 4:
                            item = getToggleItemRb();
                            break;

                    }
                }


                canEditSts = false;
            }else {
                // Matches by the item's stored index rather than by list position; the two are
                // equal right after parseAppsToLauncher.
                if (mAllData != null && mAllData.size() > index) {
                    for (int i = 0; i < mAllData.size(); i++) {
                        LauncherItem li = mAllData.get(i);
                        if (li != null && li.getIndex() == index) {
                            item = li;
                            break;
                        }
                    }
                }
            }
        }


        if(item != null)
        {
            android.util.Log.d("H_WF", "LauncherManager handleTap item indetifier:" + item.getIdentifier());
            if(!handleWithPending) {
                handleLauncherItem(item,canEditSts);
                // Rebuilds the top list so that a count just written is reflected; taps coming
                // from the top list itself do not rebuild it.
                if(!isMostUsed && item.isWatchApp()) refreshTopMostUsed();
            }
                else
            {
                // The caller later reads these through getPendingLauncherItem and
                // isPendingMostUsed.
                mPendingLauncherItem = item;
                mPendingMostUsed = isMostUsed;
            }
        } else {
            android.util.Log.d("H_WF", "LauncherManager handleTap item not found");
        }
        return item;
    }

    /**
     * This form counts the launch.
     */
    public LauncherItem handleLauncherItem(LauncherItem item) {
        return  handleLauncherItem(item, true);
    }

    /**
     * Complication providers are ignored. The checks run in order, so an item that is a watch app
     * is launched even if it is also a toggle or command, and a command matching none of sound,
     * music or phone does nothing.
     */
    public LauncherItem handleLauncherItem(LauncherItem item, boolean canEditSts) {
        if(item != null && !item.isComplicationsProvider())
        {
            if(item.isWatchApp() || item.isMyCustomHandledWatchApp())
            {
                runActivity(item, canEditSts);
            } else if(item.isToggle())
            {
                handleToggleCommand(item);
            }else if(item.isCommand()){
                if(item.isSoundCommand())
                {
                    handleSound(item);
                }else if (item.isMusicPlayerCommand())
                {
                    handleMusic(item);
                } else if (item.isPhoneCommand()){
                    handlePhoneCommand(item);
                }
            }
        }
        return item;
    }


    /**
     * Chooses the command from the current stored state, then flips that state, so the next
     * getToggleItem call returns the other variant before the phone reports back. Example: wifi
     * false and tethering true; a wifi tap sends PHONE_COMMAND_WIFI_ON, sets wifi true and
     * tethering false.
     */
    private void handleToggleCommand(LauncherItem item)
    {


        android.util.Log.d("H_WF", "LauncherManager handleToggleCommand item found for identifier:" + item.getIdentifier());
        String command =null;

        String toggleGroup = item.getToggleGroup();
        switch (toggleGroup)
        {
            case "TOGGLE_ACTION_PHONE_WIFI":
                if (mToggleLastStateWifi) {
                    command = "PHONE_COMMAND_WIFI_OFF";
                } else {
                    command = "PHONE_COMMAND_WIFI_ON";
                }

                mToggleLastStateWifi = !mToggleLastStateWifi;
                // Wifi and tethering are kept exclusive: turning one on marks the other off
                // locally.
                if(mToggleLastStateWifi) mToggleLastStateTethering = false;
                break;
            case "TOGGLE_ACTION_PHONE_TETHERING":
                if (mToggleLastStateTethering) {
                    command = "PHONE_COMMAND_TETHERING_OFF";
                } else {
                    command = "PHONE_COMMAND_TETHERING_ON";
                }

                mToggleLastStateTethering = !mToggleLastStateTethering;
                if(mToggleLastStateTethering) mToggleLastStateWifi = false;
                break;

            // Ring has no stored state; the same command goes out on every tap.
            case "TOGGLE_ACTION_PHONE_RING_THE_PHONE":
                command = "PHONE_COMMAND_RING_THE_PHONE";
                android.util.Log.d("H_WF", "LauncherManager handleToggleCommand command: " + command + "found for identifier:" + item.getIdentifier());
                break;

            // Night mode stays on the watch: the new and previous states go to onToggleClicked,
            // and no phone command is set.
            case "TOGGLE_ACTION_WEAR_NIGHT_MODE":
                boolean lastState = mToggleLastStateNightMode;
                mToggleLastStateNightMode = !mToggleLastStateNightMode;
                if(mListener != null)
                {
                    mListener.onToggleClicked("TOGGLE_ACTION_WEAR_NIGHT_MODE", mToggleLastStateNightMode, lastState);
                }
                android.util.Log.d("H_WF", "LauncherManager handleToggleCommand command: " + "TOGGLE_ACTION_WEAR_NIGHT_MODE" );
                break;

        }

        // Groups without a case, and night mode, leave command null and send nothing to the phone
        // service.
        if (command != null) {
            if(mListener != null)
            {
                android.util.Log.d("H_WF", "LauncherManager handleToggleCommand command: " + command + "found for identifier:" + item.getIdentifier());
                mListener.onLauncherCommand("/WatchFace/PhoneActionConfig", command);
            }
        }
    }

    /**
     * Only the settings and voice-search actions map to commands; any other tap action sends
     * nothing.
     */
    private void handlePhoneCommand(LauncherItem item)
    {

        String command = null;
        switch (item.getTapAction()){
            case "PHONE_ACTION_SETTINGS" :
                command = "PHONE_CONFIG_SETTINGS";
                break;
            case "PHONE_ACTION_VOICE_SEARCH":
                command = "PHONE_CONFIG_VOICE_SEARCH";

                break;

        }

        if(command != null) {
            if(mListener != null)
            {
                mListener.onLauncherCommand("/WatchFace/PhoneActionConfig", command);
            }
        }

    }

    /**
     * Maps the four music tap actions to commands on the music service path; other actions are
     * ignored.
     */
    public void handleMusic(LauncherItem item)
    {
        switch (item.getTapAction())
        {
            case "PHONE_ACTION_MUSIC_PLAY_PAUSE":
                handlePhoneMusicCommand("MUSIC_CONFIG_PLAY_PAUSE");
                break;

            case "PHONE_ACTION_MUSIC_STOP":
                handlePhoneMusicCommand("MUSIC_CONFIG_STOP");
                break;

            case "PHONE_ACTION_MUSIC_NEXT":
                handlePhoneMusicCommand("MUSIC_CONFIG_NEXT");
                break;

            case "PHONE_ACTION_MUSIC_PREV":
                handlePhoneMusicCommand("MUSIC_CONFIG_PREV");
                break;
        }
    }

    /**
     * Sends to the music service path; nothing happens without a listener.
     */
    private void handlePhoneMusicCommand(String command)
    {

        String service = "/WatchFace/MusicConfig";
        if(mListener != null)
        {
            mListener.onLauncherCommand(service, command);
        }
    }


    /**
     * Phone actions go to the sound service path; watch actions change the watch's own volume with
     * an audible feedback sound and need mCtx set.
     */
    public void handleSound(LauncherItem item)
    {

        switch (item.getTapAction())
        {
            case "PHONE_ACTION_DECREASE_VOLUME":
                handlePhoneSoundCommand("SOUND_CONFIG_DECREASE");
                break;

            case "PHONE_ACTION_INCREASE_VOLUME":
                handlePhoneSoundCommand("SOUND_CONFIG_INCREASE");
                break;

            case "PHONE_ACTION_MUTE":
                handlePhoneSoundCommand("SOUND_CONFIG_MUTE");
                break;

            case "WATCH_ACTION_DECREASE_VOLUME":
                // adjustVolume acts on the stream the system considers most relevant at that
                // moment rather than on a fixed stream.
                AudioManager audioManager = (AudioManager) mCtx.getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustVolume(AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
                break;

            case "WATCH_ACTION_INCREASE_VOLUME":
                AudioManager audioManager2 = (AudioManager) mCtx.getSystemService(Context.AUDIO_SERVICE);
                audioManager2.adjustVolume(AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
                break;
        }
    }

    private void handlePhoneSoundCommand(String command)
    {

        String service = "/WatchFace/SoundConfig";
        if(mListener != null)
        {
            mListener.onLauncherCommand(service, command);
        }

    }

    /**
     * Picks the intent in this order: a known action name, the package's default launch intent
     * when no class is set, the intent prepared by setIntent, or an explicit package and class.
     * Any exception, including a failed start, is logged and swallowed.
     */
    private void runActivity(LauncherItem item, boolean canEditSttistic)
    {
        try {

            Intent intent;

            // The known param name is used as the intent's action string.
            if (!TextUtils.isEmpty(item.getKnownParamName())) {
                intent = new Intent(item.getKnownParamName());
            } else if (TextUtils.isEmpty(item.getClassName())) {
                intent = mCtx.getPackageManager().getLaunchIntentForPackage(item.getPackageName());
            } else if (item.getLaunchIntent() != null) {
                intent = item.getLaunchIntent();
            } else {
                intent = new Intent();
                intent.setClassName(item.getPackageName(), item.getClassName());
            }


            // Starting an activity from a context that is not an Activity requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


            // Counted before startActivity, so a launch that then throws is still counted.
            if(canEditSttistic) updateStatistic(item);

            android.util.Log.d("H_WF", "LauncherManager runActivity intent:" + intent);
            mCtx.startActivity(intent);
        } catch (ActivityNotFoundException e)
        {
            android.util.Log.e("H_WF", "LauncherManager runActivity ActivityNotFoundException e:" +e.getMessage());
        }
        catch (Exception e)
        {
            android.util.Log.e("H_WF", "LauncherManager runActivity Exception e:" +e.getMessage());
        }
    }

    /**
     * Increments the launch count under PREFIX + package + '_' + class, using empty text for a
     * missing part. Example: package a.b and class a.b.Main give key
     * LAUNCHER_MANAGER_STS_a.b_a.b.Main, and a stored 3 becomes 4.
     */
    private void updateStatistic(LauncherItem item)
    {
        String className;

        if(TextUtils.isEmpty(item.getClassName()))
        {
            className = "";
        }else
        {
            className = item.getClassName();
        }


        String key = String.format("%s%s_%s", PREFIX, TextUtils.isEmpty(item.getPackageName()) ? "" : item.getPackageName(), className);

        // Starts from zero when the key is absent.
        int count = 0;
        if(Prefs.contains(key)){
            count =  Prefs.getInt(key, 0);
        }

        count = count + 1;

        Prefs.putInt(key, count);
    }

    /**
     * Removes the count key of each watch app currently in mAllData, building the key the same way
     * as updateStatistic.
     */
    private void deleteStats()
    {
        if(mAllData != null) {
            for (int i = 0; i < mAllData.size(); i++) {
                LauncherItem item = mAllData.get(i);
                if(item != null && item.isWatchApp())
                {
                    String className;

                    if(TextUtils.isEmpty(item.getClassName()))
                    {
                        className = "";
                    }else
                    {
                        className = item.getClassName();
                    }

                    String keyS = String.format("%s%s_%s", PREFIX, TextUtils.isEmpty(item.getPackageName()) ? "" : item.getPackageName(), className);

                    if(Prefs.contains(keyS)){
                        Prefs.remove(keyS);
                    }


                }
            }
        }
    }



    /**
     * Rebuilds the top list from all count keys in Prefs: parses each key back into package and
     * class, sorts the entries by LauncherStsItem's ordering, and takes the first four that match
     * a watch app in mAllData by package and class ignoring case, copying the count onto that
     * item.
     */
    public void refreshTopMostUsed()
    {
        Map<String, ?> keys = Prefs.getAll();
        if(mTopMostData != null && mAllData != null)
        {
            mTopMostData.clear();

            List<LauncherStsItem> dataToSort = new ArrayList<>();
            List<LauncherItem> tomMostLocal = new ArrayList<>();

            for (Map.Entry<String, ?> entry : keys.entrySet()) {
                // Uses contains, not startsWith, and replace strips every occurrence of the
                // prefix, not just the leading one.
                if(entry != null && entry.getKey() != null && entry.getKey().contains(PREFIX)) {
                    String key = entry.getKey().replace(PREFIX, "");
                    // Keys whose package or class contains '_' split into more than two parts and
                    // are skipped, and an empty class leaves one part because split drops trailing
                    // empty strings. Example: a.b_a.b.Main splits into a.b and a.b.Main.
                    String[] data = key.split("_");
                    if (data != null && data.length == 2) {

                        String packageName = data[0];
                        String className = data[1];

                        LauncherStsItem item = new LauncherStsItem();
                        item.className = className;
                        item.packageName = packageName;
                        // updateStatistic writes these values with putInt, so their text parses
                        // back as an integer.
                        item.startCount = TextUtils.isEmpty(entry.getValue().toString()) ? 0 : Integer.parseInt(entry.getValue().toString());

                        dataToSort.add(item);
                        android.util.Log.d("H_WF", "map values package: " + packageName + " , className: " + className + ", count:" + String.valueOf(item.startCount));

                    }
                }
            }


            if(dataToSort != null) {
                Collections.sort(dataToSort);
                for (int e = 0; e < dataToSort.size(); e++) {
                    LauncherStsItem stsItem = dataToSort.get(e);
                    for (int i = 0; i < mAllData.size(); i++) {
                        LauncherItem li = mAllData.get(i);
                        // Once four items are collected the inner loop stops at once, and later
                        // entries add nothing.
                        if (tomMostLocal.size() < 4) {
                            if (li.isWatchApp() && !TextUtils.isEmpty(li.getClassName()) && !TextUtils.isEmpty(li.getPackageName()) &&  li.getClassName().equalsIgnoreCase(stsItem.className) && li.getPackageName().equalsIgnoreCase(stsItem.packageName)) {
                                li.setStartCount(stsItem.startCount);
                                tomMostLocal.add(li);
                                android.util.Log.d("H_WF", "Adding value to mTopMostDatas package: " + stsItem.packageName + " , className: " + stsItem.className + ", count:" + String.valueOf(stsItem.startCount));
                                break;
                            }
                        }else
                        {
                            break;
                        }
                    }
                }
            }
            // Replaces the list reference, so a list obtained earlier from getTopMostData keeps
            // its old contents.
            mTopMostData = tomMostLocal;
        }
    }


    /**
     * Rescans when forced or when nothing is cached, and each rescan also rebuilds mAllData. If
     * the query fails, the earlier list stays and mAllData is rebuilt from it.
     */
    private List<ResolveInfo> getAllApps(boolean forceLoad)
    {
        if(mListOfAvailableApps == null || forceLoad) {
            try {


                final PackageManager packageManager = mCtx.getPackageManager();
                Intent intent = new Intent(Intent.ACTION_MAIN, null);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);

                List<ResolveInfo> infoList = packageManager
                        .queryIntentActivities(intent, 0);

                // Sorts by label text with String.compareTo, which is case-sensitive, and item
                // indexes follow this order; loadLabel runs on every comparison.
                Collections.sort(infoList, new Comparator<ResolveInfo>() {
                    @Override
                    public int compare(ResolveInfo lhs, ResolveInfo rhs) {
                        return lhs.loadLabel(packageManager).toString()
                                .compareTo(rhs.loadLabel(packageManager).toString());
                    }

                });

                mListOfAvailableApps = infoList;

            } catch (Exception e) {
                android.util.Log.e("H_WF", "LauncherManager.getAllApps error " + e.getMessage());
            }

            parseAppsToLauncher();
        }

        if(mListOfAvailableApps != null) {
            for (int i = 0; i < mListOfAvailableApps.size(); i++) {
                ResolveInfo info = mListOfAvailableApps.get(i);
                android.util.Log.d("H_WF", "LauncherManager.getAllApps " + info.toString());
            }
        }
        return mListOfAvailableApps;
    }

    public void changeDataForTest()
    {
    }

    /**
     * Gives each app item in mAllData a launch intent aimed at its exact activity, found by
     * matching package and activity name ignoring case. It calls getAllApps without forcing, which
     * returns the cached list and does not call parseAppsToLauncher again, so no loop arises.
     */
    private void setIntent()
    {

        List<ResolveInfo> appData = getAllApps(false);
        if(appData != null && mAllData != null)
        {
            for(int i = 0; i < mAllData.size(); i++)
            {
                LauncherItem li = mAllData.get(i);
                if(li.isApp() && !TextUtils.isEmpty(li.getPackageName()))
                {
                    for (int e = 0; e < appData.size(); e++)
                    {
                        ResolveInfo appResolveInfo = appData.get(e);
                        if(appResolveInfo != null &&
                                appResolveInfo.activityInfo != null &&
                                appResolveInfo.activityInfo.applicationInfo != null &&
                                !TextUtils.isEmpty(appResolveInfo.activityInfo.applicationInfo.packageName) &&
                                appResolveInfo.activityInfo.applicationInfo.packageName.equalsIgnoreCase(li.getPackageName()) &&
                                !TextUtils.isEmpty(appResolveInfo.activityInfo.name) &&
                                appResolveInfo.activityInfo.name.equalsIgnoreCase(li.getClassName())
                                )
                        {
                            try {
                                // Starts from the package's default launch intent to keep its
                                // action and categories, then retargets the component to the
                                // matched activity.
                                Intent i_s = mCtx.getPackageManager().getLaunchIntentForPackage(li.getPackageName());

                                if(!TextUtils.isEmpty(appResolveInfo.activityInfo.name)) {
                                    i_s.setClassName(li.getPackageName(), appResolveInfo.activityInfo.name);
                                }

                                li.setLaunchIntent(i_s);

                            }catch (Exception ex)
                            {
                                android.util.Log.e("H_WF", "LauncherManager.setIntent launcher intent not not found error " + ex.getMessage());

                            }
                            // Stops at the first matching activity even when building its intent
                            // failed.
                            break;
                        }
                    }
                }
            }
        }
    }


    /**
     * Unregisters the package receiver; it pairs with an earlier registerReceiver call.
     */
    public void onDestroy()
    {
        unRegisterReceiver();
    }

    /**
     * Listens for package add, replace and remove; these broadcasts carry a package: data URI, so
     * the filter needs that scheme to match them. Needs mCtx set first.
     */
    public void registerReceiver()
    {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addDataScheme("package");

        if(mCtx != null && packagesChangedBr != null) {
            android.util.Log.d("H_WF", "LauncherManager.registerReceiver packagesChangedBr");
            mCtx.registerReceiver(packagesChangedBr, intentFilter);
        }
    }

    /**
     * The platform throws IllegalArgumentException if this receiver was not registered on this
     * context.
     */
    public void unRegisterReceiver()
    {
        if(mCtx != null && packagesChangedBr != null) {
            android.util.Log.d("H_WF", "LauncherManager.unRegisterReceiver");
            mCtx.unregisterReceiver(packagesChangedBr);
        }
    }

    /**
     * Replaces mAllData with one item per scanned activity, in scan order, with index equal to
     * position. Each item gets its label, class, package, an icon that may be null, and a
     * system-app flag; an unknown package only skips the flag. Launch intents are attached
     * afterwards, and then the listener is told.
     */
    private void parseAppsToLauncher()
    {

        if(mAllData  != null && mListOfAvailableApps != null)
        {
            mAllData.clear();
            for(int i = 0; i < mListOfAvailableApps.size(); i++)
            {
                ResolveInfo ri = mListOfAvailableApps.get(i);
                String appName = ri.loadLabel(mCtx.getPackageManager()).toString();
                LauncherItem item = new LauncherItem(appName);
                if(ri.activityInfo != null) {

                    if(!TextUtils.isEmpty(ri.activityInfo.name)) item.setClassName(ri.activityInfo.name);
                    if(!TextUtils.isEmpty(ri.activityInfo.packageName)) item.setPackageName(ri.activityInfo.packageName);
                }
                try {
                    // A failed icon does not skip the item; getAppIcon returns null and the item
                    // is still added.
                    Drawable d = getAppIcon(ri, item.getIdentifier());
                    item.setDrawable(d);

                    ApplicationInfo info = mCtx.getPackageManager().getApplicationInfo(item.getPackageName(), PackageManager.GET_META_DATA);
                    if(info != null ) {
                        // Updated system apps also count as system apps, because of isUserApp's
                        // mask.
                        item.setSystemApp(!isUserApp(info));
                    }
                }
                 catch (PackageManager.NameNotFoundException e)
                 {
                    android.util.Log.d("H_WF", "LauncherManager.parseAppsToLauncher error while obtainig info about system app");
                 }
                item.setIndex(i);
                mAllData.add(item);
            }
            setIntent();

            if(mListener != null)
            {
                mListener.onWatchPackagesChanged();
            }
            android.util.Log.d("H_WF", "LauncherManager.parseAppsToLauncher parsing launcher items");

        }
    }

    /**
     * Returns a bitmap-backed drawable or null. Bitmap icons pass through unchanged; on API 26 and
     * up, adaptive icons are flattened with the background under the foreground and clipped to a
     * circle, and other layered icons are flattened without clipping. Any other type, a non-bitmap
     * icon below API 26, and each error give null.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private Drawable getAppIcon(ResolveInfo ri, String identifier)
    {
        Drawable d = null;
        try {
            d = ri.loadIcon(mCtx.getPackageManager());

            if (d != null) {
                android.util.Log.d("H_WF", "LauncherManager.getAppIcon() identifier: " + identifier + " drawable:" + d);
                if(d instanceof BitmapDrawable)
                {
                    return d;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {


                    try {
                        // AdaptiveIconDrawable exists only from API 26, hence the version check
                        // and the NoClassDefFoundError catch.
                        if (d instanceof AdaptiveIconDrawable) {
                            Drawable backgroundDr = ((AdaptiveIconDrawable) d).getBackground();
                            Drawable foregroundDr = ((AdaptiveIconDrawable) d).getForeground();

                            Drawable[] drr = new Drawable[2];
                            drr[0] = backgroundDr;
                            drr[1] = foregroundDr;

                            LayerDrawable layerDrawable = new LayerDrawable(drr);


                            // createBitmap throws for a non-positive size; that lands in the catch
                            // below and the result is null.
                            int width = layerDrawable.getIntrinsicWidth();
                            int height = layerDrawable.getIntrinsicHeight();

                            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

                            Canvas canvas = new Canvas(bitmap);
                            layerDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                            layerDrawable.draw(canvas);

                            d = new BitmapDrawable(mCtx.getResources(), getRoundClip(bitmap));
                            return d;
                        }else if (d instanceof LayerDrawable)
                        {
                            int width = d.getIntrinsicWidth();
                            int height = d.getIntrinsicHeight();

                            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);

                            d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                            d.draw(canvas);
                            d = new BitmapDrawable(mCtx.getResources(), bitmap);
                            return d;

                        } else
                        {
                            android.util.Log.e("H_WF", "LauncherManager.getAppIcon drawable is null");
                        }
                    } catch (NoClassDefFoundError e)
                    {
                        android.util.Log.e("H_WF", "LauncherManager.getAppIcon no class found e:" + e.getMessage());
                    }
                    catch (Exception e)
                    {
                        android.util.Log.e("H_WF", "LauncherManager.getAppIcon e:" + e.getMessage());
                    }
                }

            }
        }
        catch (Exception e) {
            android.util.Log.e("H_WF", "LauncherManager.getAppIcon error while obtaining an icon e: " + e.getMessage());
            e.printStackTrace();
        }
        // icons that could not be turned into a bitmap are left out
        return null;
    }

    /**
     * Returns a new bitmap of the same size that keeps only a centred circle of the source, with a
     * radius of half the width, and leaves the rest transparent. Example: 108 by 108 gives a
     * circle at 54,54 with radius 54; with integer division a width of 107 gives centre and radius
     * 53.
     */
    public Bitmap getRoundClip(Bitmap bitmap)
    {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();


        final Rect rect = new Rect(0, 0, bitmap.getWidth(),bitmap.getHeight());

        paint.setAntiAlias(true);
        paint.setDither(true);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        paint.setShader(shader);

        canvas.drawARGB(0, 0, 0, 0);
        // The shader already paints the source inside the circle; the SRC_IN pass below redraws
        // the source only where the circle left pixels opaque.
        canvas.drawCircle( bitmap.getWidth() / 2, bitmap.getHeight() / 2, bitmap.getWidth() / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /**
     * True only when neither the system flag nor the updated-system flag is set.
     */
    private boolean isUserApp(ApplicationInfo ai) {
        int mask = ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP;
        return (ai.flags & mask) == 0;
    }



    private void actionsForToggleScreen()
    {
    }



}
