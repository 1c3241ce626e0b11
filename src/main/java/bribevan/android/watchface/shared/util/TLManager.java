/*
 * Measures elapsed time between named points of code and writes the splits to the log. Each tag
 * owns two parallel lists, in mLabels and mTimes, with index 0 as the start mark. start creates
 * them, addSplit appends to them, and dumpToLog prints and removes them. All methods share the
 * singleton's lock, so different threads may time the same tag.
 */
package bribevan.android.watchface.shared.util;

import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Timing splits written to the log, one run per tag: start(tag), addSplit(label, tag) for each
 * step, dumpToLog(tag) prints each step's time since the previous one and the total, then forgets
 * the run.
 */
public class TLManager {

    private static final String TAG = "H_WF";

    private static TLManager instance;

    private final Map<String, List<String>> mLabels = new HashMap<>();
    private final Map<String, List<Long>> mTimes = new HashMap<>();

    private TLManager() {
    }

    public static synchronized TLManager gi() {
        if (instance == null) {
            instance = new TLManager();
        }
        return instance;
    }

    /**
     * Starts (or restarts) the run of tag.
     */
    public synchronized void start(String tag) {
        List<String> labels = new ArrayList<>();
        List<Long> times = new ArrayList<>();
        // The null label at index 0 keeps label i beside time i, so dumpToLog can pair them by
        // index.
        labels.add(null);
        // elapsedRealtime is monotonic, so a change of the wall clock does not distort a split.
        times.add(SystemClock.elapsedRealtime());
        mLabels.put(tag, labels);
        mTimes.put(tag, times);
    }

    /**
     * Records a split of tag. A split for a tag that was not started starts the run first.
     */
    public synchronized void addSplit(String label, String tag) {
        if (!mTimes.containsKey(tag)) {
            start(tag);
        }
        mLabels.get(tag).add(label);
        mTimes.get(tag).add(SystemClock.elapsedRealtime());
    }

    public synchronized void dumpToLog(String tag) {
        List<String> labels = mLabels.remove(tag);
        List<Long> times = mTimes.remove(tag);
        if (times == null) {
            Log.d(TAG, "TLManager " + tag + ": not started");
            return;
        }
        Log.d(TAG, "TLManager " + tag + ": begin");
        long first = times.get(0);
        long prev = first;
        for (int i = 1; i < times.size(); i++) {
            long now = times.get(i);
            // e.g. a start at 1000 and splits "a" at 1030 and "b" at 1100 print "30 ms, a" and "70
            // ms, b", then an end of 100 ms; a run with no splits prints only begin and an end of
            // 0 ms.
            Log.d(TAG, "TLManager " + tag + ":      " + (now - prev) + " ms, " + labels.get(i));
            prev = now;
        }
        Log.d(TAG, "TLManager " + tag + ": end, " + (prev - first) + " ms");
    }
}
