/*
 * Compares two last-sync timestamps, one from the phone and one from the watch, and broadcasts
 * which way settings should be copied. Callers first choose a sync context with setSyncContext and
 * then register listeners, which are stored under that context. compareSync uses only its two
 * arguments and sends the same direction and timestamp to every registered listener. The singleton
 * from gi is shared process-wide, so the context set by one caller applies to every later
 * addOnSyncListener.
 */
package bribevan.android.watchface.shared.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import bribevan.android.watchface.shared.Const;

/**
 * Decides which side's settings win when the phone and the watch compare their last sync
 * timestamps (ms; 0 = never synced). The watch face sets its sync context (5001) and listens; on
 * "ACTION_WEAR_SYNC_CHECK" it calls compareSync(phone, watch), and the listener sends the phone
 * what to do next.
 */
public class SyncManager {

    /**
     * The phone's settings are newer: the phone pushes its config to the watch.
     */
    private static final int SYNC_PHONE_TO_WATCH = 1000;
    /**
     * The watch's settings are newer: the watch pushes its config to the phone.
     */
    private static final int SYNC_WATCH_TO_PHONE = 1001;
    /**
     * Both sides hold the same timestamp: nothing to copy.
     */
    private static final int SYNC_IN_SYNC = 1002;

    private static SyncManager instance;

    /**
     * Starts at 0, so listeners added before any setSyncContext are kept under context 0.
     */
    private int mSyncContext;
    /**
     * One listener per sync context: a listener added under the same context replaces the earlier
     * one, so a re-created watch face takes the place of the old instance.
     */
    private final Map<Integer, OnSyncListener> mListeners = new LinkedHashMap<>();

    public interface OnSyncListener {
        /**
         * The direction constants are private, so a listener sees the raw values 1000, 1001 or
         * 1002; lastTimeStamp is the larger of the two timestamps.
         */
        void onSyncCompareResult(int syncDirection, long lastTimeStamp);
    }

    private SyncManager() {
    }

    public static synchronized SyncManager gi() {
        if (instance == null) {
            instance = new SyncManager();
        }
        return instance;
    }

    /**
     * Who is syncing, e.g. 5001 for the watch face. Listeners added afterwards are kept under it.
     */
    public synchronized void setSyncContext(int syncContext) {
        mSyncContext = syncContext;
    }

    public synchronized void addOnSyncListener(OnSyncListener listener) {
        if (listener != null) {
            // LinkedHashMap keeps a context at its first insertion position even when its listener
            // is replaced, so listeners are called in the order their contexts first appeared.
            mListeners.put(mSyncContext, listener);
        }
    }

    /**
     * The newer timestamp wins and is reported as lastTimeStamp: phone 2000, watch 1000 gives
     * SYNC_PHONE_TO_WATCH with 2000; phone 1000, watch 2000 gives SYNC_WATCH_TO_PHONE with 2000;
     * equal timestamps give SYNC_IN_SYNC with that timestamp. Every listener gets the result.
     */
    public void compareSync(long phoneTimeStamp, long watchTimeStamp) {
        int direction;
        long lastTimeStamp;
        // Both 0, meaning neither side has synced, is the equal case and gives SYNC_IN_SYNC with
        // 0.
        if (phoneTimeStamp > watchTimeStamp) {
            direction = SYNC_PHONE_TO_WATCH;
            lastTimeStamp = phoneTimeStamp;
        } else if (watchTimeStamp > phoneTimeStamp) {
            direction = SYNC_WATCH_TO_PHONE;
            lastTimeStamp = watchTimeStamp;
        } else {
            direction = SYNC_IN_SYNC;
            lastTimeStamp = watchTimeStamp;
        }
        List<OnSyncListener> listeners;
        int syncContext;
        synchronized (this) {
            // The listeners are copied under the lock and called outside it, so a listener may add
            // listeners or call compareSync again without a ConcurrentModificationException, and
            // the lock is not held during its work.
            listeners = new ArrayList<>(mListeners.values());
            syncContext = mSyncContext;
        }
        Const.logSync("SyncManager compareSync context:" + syncContext + " phone:" + phoneTimeStamp
                + " watch:" + watchTimeStamp + " direction:" + direction + " listeners:" + listeners.size());
        for (OnSyncListener listener : listeners) {
            listener.onSyncCompareResult(direction, lastTimeStamp);
        }
    }
}
