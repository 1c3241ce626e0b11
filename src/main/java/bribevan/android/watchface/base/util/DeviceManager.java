/*
 * Samples device load for a watch face. After subscribe(), a chain of delayed runs on a private
 * HandlerThread reads RAM figures from /proc/meminfo and the busy CPU share from two reads of
 * /proc/stat. Each run writes into one shared DeviceInfoItem and hands copies to the memory and
 * processor listeners. A generation counter lets a new subscribe() replace any running chain, and
 * unsubscribe() ends it. Storage sizes are read on demand with StatFs and cached until
 * unsubscribe, so setContext() must come before them. The public helpers turn two /proc/stat cpu
 * lines into idle, system and user percentages.
 */
package bribevan.android.watchface.base.util;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.StatFs;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;

import bribevan.android.watchface.base.model.DeviceInfoItem;
import bribevan.android.watchface.base.model.MemoryItem;
import bribevan.android.watchface.base.model.ProcessorItem;
import bribevan.android.watchface.shared.util.TLManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A lazily created singleton: the constructor is private, so every caller of getInstance() shares
 * one worker thread, one DeviceInfoItem and one set of listeners.
 */
public class DeviceManager {

    /**
     * Milliseconds before the first run and between runs; the next run is posted after a snapshot
     * that itself sleeps 360 ms, so one cycle takes roughly 1360 ms or more.
     */
    private final static int DELAY = 1000;


    private static DeviceManager instance = null;

    /**
     * Volatile because subscribe()/unsubscribe() write it on the caller's thread while the handler
     * thread reads it after each snapshot.
     */
    private volatile boolean mIsSubscribed;

    /**
     * Bumped by every refresh(); a scheduled run keeps going only while the number it captured
     * still matches, so at most one chain stays alive.
     */
    private volatile int mRefreshGeneration;

    private Context mContext;

    /**
     * Written on the handler thread by each snapshot and returned as this same object by
     * getLastDeviceInfo(), so readers on other threads can see values change.
     */
    private DeviceInfoItem mLastDeviceInfo =  new DeviceInfoItem();

    /**
     * Set once StatFs has been queried; both storage flags are cleared by unsubscribe() so the
     * next subscription reads fresh sizes.
     */
    private boolean mIsStorageFreeCached;

    private boolean mIsStorageTotalCached;

    private Handler mHandler;

    private OnProcessorLevelChangedListener mProcessorListener;

    private OnMemoryLevelChangedListener mMemoryListener;

    private OnStorageLevelChangedListener mStorageListener;

    private int testRound;

    private DeviceManager () {
        // The snapshot sleeps while it samples the processor, so it runs on a thread of its own
        // and not on the caller's, mostly the UI thread.
        HandlerThread thread = new HandlerThread("DeviceManager");
        thread.start();
        mHandler = new Handler(thread.getLooper());
    }

    /**
     * The first call also starts the HandlerThread, because the constructor creates it.
     */
    public static DeviceManager getInstance() {

        if (instance == null) {
            instance = new DeviceManager();
        }

        return instance;
    }

    public void setContext(Context ctx) {

        mContext = ctx;
        mLastDeviceInfo.setContext(ctx);
    }

    public void refreshLanguage() {

        mLastDeviceInfo.setLabels();
    }

    public void setMemoryListener(OnMemoryLevelChangedListener listener) {
        mMemoryListener = listener;
    }

    public void setProcessorListener(OnProcessorLevelChangedListener listener) {
        mProcessorListener = listener;
    }

    public void setStorageListener(OnStorageLevelChangedListener listener) {
        mStorageListener = listener;
    }

    /**
     * Calling this twice starts a second chain; the first stops at its next check because its
     * generation no longer matches.
     */
    public void subscribe() {

        mIsSubscribed = true;
        Log.d("H_WF", "DeviceManager>subscribe()");
        refresh();
    }

    public void unsubscribe() {

        mIsSubscribed = false;
        mIsStorageTotalCached = false;
        mIsStorageFreeCached = false;
        Log.d("H_WF", "DeviceManager>unsubscribe()");
    }

    /**
     * Returns the live shared object, not a copy.
     */
    public DeviceInfoItem getLastDeviceInfo() {

        return mLastDeviceInfo;
    }

    /**
     * The thread only posts the first run. The snapshot itself, including the 360 ms sleep in
     * readProcesorUsageOveral, runs on this manager's own thread, whose looper mHandler is bound to.
     */
    private void refresh() {

        // Captured per chain so the runnable below can tell whether a newer refresh() has taken
        // over.
        final int generation = ++mRefreshGeneration;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        Log.d("H_WF", "DeviceManager>refresh() run()");
                        takeSnapshot();

                        // The flag is checked after the snapshot. An unsubscribe while a run is
                        // pending still lets that run take one more snapshot before the chain
                        // stops. A later refresh() ends this chain.
                        if (mIsSubscribed && generation == mRefreshGeneration) {
                            Log.d("H_WF", "DeviceManager>refresh() run() " +
                                    "schedule next run");
                            // Re-posts this same runnable, so the chain repeats without creating
                            // new objects.
                            mHandler.postDelayed(this, DELAY);
                        } else {
                            Log.d("H_WF", "DeviceManager>refresh() run() " +
                                    "not scheduled for next run");
                        }
                    }
                }, DELAY);
            }
        });
        t.start();
    }

    /**
     * Runs on the handler thread, so both listeners are called there and not on the UI thread.
     */
    private void takeSnapshot() {

        readRamUsage();

        float overallF = readProcesorUsageOveral();
        // A busy share of 0.3 becomes 30; if the counters did not move, the ratio is 0/0 = NaN and
        // the int cast turns it into 0.
        int overall = (int) (overallF * 100.0f);

        mLastDeviceInfo.getProcessorItem().setCpuOverAll(overall);

        if (mProcessorListener != null) {

            // The listener gets a fresh item carrying only the overall value, separate from the
            // shared snapshot.
            ProcessorItem item = new ProcessorItem();
            item.setCpuOverAll(overall);
            mProcessorListener.onProcessorLevelChanged(item);
        }
    }

    public String getStorageAvailableFreeSize() {

        long val;
        // The first call after subscribe or after unsubscribe queries StatFs; later calls reuse
        // the value stored in the storage item.
        if (!mIsStorageFreeCached) {
            File internalStorageFile = mContext.getFilesDir();
            StatFs stats = new StatFs(internalStorageFile.getPath());
            // Bytes available to this app on the partition that holds its files directory.
            val = stats.getAvailableBytes();
            mLastDeviceInfo.getStorageItem().setFree(val);
            mIsStorageFreeCached = true;
        } else {
            val = mLastDeviceInfo.getStorageItem().getFree();
        }

        return Formatter.formatShortFileSize(mContext, val);
    }

    public String getStorageTotalSize() {

        long val;
        if (!mIsStorageTotalCached) {
            File internalStorageFile = mContext.getFilesDir();
            StatFs stats = new StatFs(internalStorageFile.getPath());
            val = stats.getTotalBytes();
            mLastDeviceInfo.getStorageItem().setTotal(val);
            mIsStorageTotalCached = true;
        } else {
            val = mLastDeviceInfo.getStorageItem().getTotal();
        }

        return Formatter.formatShortFileSize(mContext, val);
    }

    /**
     * Splits the first non-empty line of top into numbers: its first four tokens become user,
     * system, idle and other, in that order, and any further tokens are ignored.
     */
    private ProcessorItem readCpuUsage() {

        String localTag = "readCpuUsage()";
        TLManager.gi().start(localTag);
        ProcessorItem item = new ProcessorItem();
        String tempString = executeTop();

        Log.d("H_WF", "DeviceManager>readCpuUsage() tempString:" + tempString);

        TLManager.gi().addSplit("1", localTag);

        // Strips the labels, commas and percent signs so that only numbers separated by spaces
        // remain.
        tempString = tempString.replaceAll(",", "").replaceAll("User", "")
                .replaceAll("System", "").replaceAll("IOW", "")
                .replaceAll("IRQ", "").replaceAll("%", "");

        TLManager.gi().addSplit("2", localTag);

        // Each pass turns a run of n spaces into about n/2, so ten passes shrink runs of up to
        // 1024 spaces to one before splitting.
        for (int i = 0; i < 10; i++) {
            tempString = tempString.replaceAll("  ", " ");
        }

        TLManager.gi().addSplit("3", localTag);

        String[] myString = tempString.trim().split(" ");

        TLManager.gi().addSplit("4", localTag);

        // A token that is not numeric makes Integer.parseInt throw NumberFormatException, which
        // leaves this method uncaught.
        for(int i = 0; i < myString.length; i++){
            myString[i] = myString[i].trim();
            switch(i){
                case 0:
                    item.setCpuUser(Integer.parseInt(myString[i]));
                    break;
                case 1:
                    item.setCpuSystem(Integer.parseInt(myString[i]));
                    break;
                case 2:
                    item.setCpuIdle(Integer.parseInt(myString[i]));
                    break;
                case 3:
                    item.setCpuOther(Integer.parseInt(myString[i]));
                    break;
                default:
                    break;
            }
        }

        TLManager.gi().dumpToLog(localTag);

        return item;
    }

    /**
     * Runs "top -n 1" and returns its first non-empty output line, or null if an IOException
     * occurs; the process is destroyed in either case.
     */
    private String executeTop(){
        Process p = null;
        BufferedReader in = null;
        String returnString = null;
        try {
            p = Runtime.getRuntime().exec("top -n 1");
            in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            while (returnString == null || returnString.contentEquals("")) {
                returnString = in.readLine();
            }
        } catch (IOException e) {
            Log.e("H_WF", "DeviceManager>executeTop() error in getting first line of top");
            e.printStackTrace();
        } finally {
            try {
                in.close();
                p.destroy();
            } catch (IOException e) {
                Log.e("H_WF", "DeviceManager>executeTop() error in closing and destroying top process");
                e.printStackTrace();
            }
        }

        return returnString;
    }

    // Samples /proc/stat twice and returns the busy share of the interval (0..1)
    private float readProcesorUsageOveral() {

        try {
            RandomAccessFile reader = new RandomAccessFile("/proc/stat", "r");
            String load = reader.readLine();
            Log.d("H_WF", "DeviceManager>readProcesorUsageOveral() load:" + load);

            // The aggregate line starts with "cpu" followed by two spaces, so index 1 is empty and
            // indices 2 to 8 hold user, nice, system, idle, iowait, irq and softirq.
            String[] toks = load.split(" ");

            long idle1 = Long.parseLong(toks[5]);
            // Busy time here is user + nice + system + iowait + irq + softirq; idle (index 5) is
            // kept apart.
            long cpu1 = Long.parseLong(toks[2]) + Long.parseLong(toks[3]) + Long.parseLong(toks[4])
                    + Long.parseLong(toks[6]) + Long.parseLong(toks[7]) + Long.parseLong(toks[8]);

            try {
                // The gap between the two samples; a longer sleep smooths the result but delays
                // every snapshot by the same amount.
                Thread.sleep(360);
            } catch (Exception e) {}

            // Rewinds and reads the first line again, so the second sample holds the counters as
            // they stand after the sleep.
            reader.seek(0);
            load = reader.readLine();
            Log.d("H_WF", "DeviceManager>readProcesorUsageOveral() load2:" + load);
            reader.close();

            toks = load.split(" ");

            long idle2 = Long.parseLong(toks[5]);
            long cpu2 = Long.parseLong(toks[2]) + Long.parseLong(toks[3]) + Long.parseLong(toks[4])
                    + Long.parseLong(toks[6]) + Long.parseLong(toks[7]) + Long.parseLong(toks[8]);

            // For example busy 1000 to 1030 and idle 3000 to 3070 give 30 / 100 = 0.3.
            return (float)(cpu2 - cpu1) / ((cpu2 + idle2) - (cpu1 + idle1));

        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // A failed read yields 0, which takeSnapshot reports as 0 percent.
        return 0;
    }

    /**
     * Matches "Name: digits"; a name with non-letters such as parentheses has no letters directly
     * before its colon, so that line is skipped.
     */
    final Pattern PATTERN = Pattern.compile("([a-zA-Z]+):\\s*(\\d+)");

    private void readRamUsage() {

        long ramTotal = 0;
        long ramFree = 0;
        try {

            RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");

            for (String line=reader.readLine(); line!=null; line=reader.readLine()) {

                Matcher m = PATTERN.matcher(line);
                if (m.find()) {

                    String name = m.group(1);
                    String size = m.group(2);

                    // Names must match exactly, ignoring case, so SwapCached is not counted as
                    // Cached.
                    if (name.equalsIgnoreCase("MemTotal")) {

                        ramTotal = Long.parseLong(size);

                    } else if (name.equalsIgnoreCase("MemFree")
                        || name.equalsIgnoreCase("Buffers")
                        || name.equalsIgnoreCase("Cached")
                        || name.equalsIgnoreCase("SwapFree")) {

                        // Free RAM here is the sum of MemFree, Buffers, Cached and SwapFree.
                        ramFree += Long.parseLong(size);
                    }
                }
            }
            reader.close();

            // meminfo values are in kB, so dividing by 1024 stores MB; 2048000 kB becomes 2000.
            mLastDeviceInfo.getRamItem().setTotal(ramTotal / 1024);
            mLastDeviceInfo.getRamItem().setFree(ramFree / 1024);

            if (mMemoryListener != null) {

                // The listener gets a copy built from the values just stored.
                MemoryItem item = new MemoryItem();
                item.setFree(mLastDeviceInfo.getRamItem().getFree());
                item.setTotal(mLastDeviceInfo.getRamItem().getTotal());

                mMemoryListener.onMemoryLevelChanged(item);
            }

        } catch (IOException e) {
            Log.e("H_WF", "DeviceManager>readRamUsage e:" + e.getMessage());
        }
    }

    public interface OnProcessorLevelChangedListener {

        public void onProcessorLevelChanged(ProcessorItem item);
    }

    public interface OnMemoryLevelChangedListener {

        public void onMemoryLevelChanged(MemoryItem item);
    }

    public interface OnStorageLevelChangedListener {

        public void onStorageLevelChanged(MemoryItem item);
    }

    public void changeDataForTest() {

    }

    public void onDestroy() {

    }

    /**
     * Token positions in a /proc/stat cpu line split on single spaces, where index 1 is the empty
     * token left by the double space.
     */
    private final static int INDEX_USER = 2;
    private final static int INDEX_SYSTEM = 4;
    private final static int INDEX_IDLE = 5;

    /**
     * Returns the idle counter at index 5, or -1 if that token is not numeric.
     */
    public long getIdleVal(String[] parts) {

        long val;

        try {
            val = Long.parseLong(parts[INDEX_IDLE]);
        } catch (NumberFormatException ex) {

            Log.e("H_WF", "DeviceManager>getIdleVal e:" + ex.getMessage());
            val = -1;
        }

        return val;
    }

    // Sums all non-idle counters of a /proc/stat cpu line; -1 if the last counter fails to parse
    public long sumProcessorStat(String[] parts) {

        long val = -1;
        long tempVal = 0;

        for  (int i = 0; i < parts.length; i++) {

            // Resets val to the running total at each step, so a parse failure earlier in the line
            // is overwritten by the next token.
            val = tempVal;

            if (i == INDEX_IDLE) {
                continue;
            }

            if (TextUtils.isEmpty(parts[i])) {
                continue;
            }

            if (parts[i].equalsIgnoreCase("cpu")) {
                continue;
            }

            try {
                val = Long.parseLong(parts[i]);
                tempVal += val;
                val = tempVal;
            } catch (NumberFormatException ex) {

                ex.printStackTrace();
                val = -1;
            }
        }

        return val;
    }

    /**
     * Reads the first line of /proc/stat, the aggregate cpu line, or returns null if opening,
     * reading or closing fails.
     */
    public String readLineFromProcessorStat() {

        String line = null;
        RandomAccessFile reader = null;
        try {

            reader = new RandomAccessFile("/proc/stat", "r");
            line = reader.readLine();
        } catch (IOException e) {
            Log.e("H_WF", "DeviceManager>readLineFromProcStac e:" + e.getMessage());
        } finally {

            try{
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                Log.e("H_WF", "DeviceManager>readLineFromProcStac e:" + e.getMessage());
                line = null;
            }
        }

        return line;
    }

    // Idle share in percent between two /proc/stat cpu lines, -1 if not computable
    public float getProcessorAverage(String line1, String line2) {

        long idle1;
        long idle2;
        long cpu1;
        long cpu2;

        String [] lineSplitted;

        lineSplitted = line1.split(" ");
        idle1 = getIdleVal(lineSplitted);
        cpu1 = sumProcessorStat(lineSplitted);

        lineSplitted = line2.split(" ");
        idle2 = getIdleVal(lineSplitted);
        cpu2 = sumProcessorStat(lineSplitted);

        float result = -1.0f;

        // Any -1 from the helpers makes the result -1.
        if ((idle1 >= 0) && (cpu1 >= 0) && (idle2 >= 0) && (cpu2 >= 0)) {

            // Requires the total to grow and idle not to fall; otherwise the delta could be zero
            // or negative.
            if (((idle1 + cpu1) < (idle2 + cpu2))
                    && (idle2 >= idle1)) {

                // After this, idle2 and cpu2 hold deltas and the first-sample values are zero, so
                // the divisor below is just the total delta.
                idle2 = idle2 - idle1;
                cpu2 = cpu2 - cpu1;
                idle1 = 0;
                cpu1 = 0;

                result = (idle2 + cpu2) - (idle1 + cpu1);
                // Dividing by the float gives float division; an idle delta of 70 and a busy delta
                // of 30 give 70 / 100 * 100 = 70.
                result = idle2 / result * 100;
            }
        }

        return result;
    }

    /**
     * System share in percent between two cpu lines: the system delta divided by the total delta,
     * or -1 if any value is -1 or the guard below fails.
     */
    public float getProcessorSystem(String line1, String line2) {

        long idle1;
        long cpu1;
        long cpuSystem1;

        long idle2;
        long cpu2;
        long cpuSystem2;

        String [] lineSplitted;

        lineSplitted = line1.split(" ");
        idle1 = getIdleVal(lineSplitted);
        cpu1 = sumProcessorStat(lineSplitted);
        cpuSystem1 = sumProcessorSystem(lineSplitted);

        lineSplitted = line2.split(" ");
        idle2 = getIdleVal(lineSplitted);
        cpu2 = sumProcessorStat(lineSplitted);
        cpuSystem2 = sumProcessorSystem(lineSplitted);

        float result = -1.0f;

        // This guard checks idle plus system time, not the full busy sum used in the divisor.
        if ((idle1 >= 0) && (cpuSystem1 >= 0) && (idle2 >= 0) && (cpuSystem2 >= 0)) {

            if (((idle1 + cpuSystem1) < (idle2 + cpuSystem2)) &&
                    (cpuSystem2 >= cpuSystem1)) {

                cpuSystem2 = cpuSystem2 - cpuSystem1;
                cpu2 = cpu2 - cpu1;
                idle2 = idle2 - idle1;
                idle1 = 0;
                cpu1 = 0;

                result = (cpu2 + idle2) - (cpu1 + idle1);
                // A system delta of 10 over a total delta of 100 gives 10.
                result = cpuSystem2 / result * 100;
            }
        }

        return result;
    }

    /**
     * Parses the system counter at index 4; returns 0 when that token is empty or is "cpu", and -1
     * when it is not numeric.
     */
    public long sumProcessorSystem(String[] line) {

        long val = 0;

        if (line.length >= INDEX_SYSTEM) {

            if (!TextUtils.isEmpty(line[INDEX_SYSTEM])) {

                if (line[INDEX_SYSTEM].equalsIgnoreCase("cpu")) {

                } else {

                    try {
                        val = Long.parseLong(line[INDEX_SYSTEM]);
                    } catch (NumberFormatException ex) {

                        Log.e("H_WF", "DeviceManager>sumProcessorSystem e:" + ex.getMessage());
                        ex.printStackTrace();
                        val = -1;
                    }
                }
            }
        }

        return val;
    }

    /**
     * Parses the user counter at index 2, returning -1 when it is not numeric.
     */
    public long sumProcessorUser(String[] line) {

        long val;

        if (line.length >= INDEX_USER && !TextUtils.isEmpty(line[INDEX_USER])
                && !line[INDEX_USER].equalsIgnoreCase("cpu")) {

        }

        try {
            val = Long.parseLong(line[INDEX_USER]);
        } catch (NumberFormatException ex) {

            Log.e("H_WF", "DeviceManager>sumProcessorSystem e:" + ex.getMessage());
            ex.printStackTrace();
            val = -1;
        }

        return val;
    }

    /**
     * User share in percent between two cpu lines, computed like getProcessorSystem; a user delta
     * of 25 over a total delta of 100 gives 25.
     */
    public float getProcessorUser(String line1, String line2) {

        long idle1;
        long cpu1;
        long cpuUser1;

        long idle2;
        long cpu2;
        long cpuUser2;

        String [] lineSplitted;

        lineSplitted = line1.split(" ");
        idle1 = getIdleVal(lineSplitted);
        cpu1 = sumProcessorStat(lineSplitted);
        cpuUser1 = sumProcessorUser(lineSplitted);

        lineSplitted = line2.split(" ");
        idle2 = getIdleVal(lineSplitted);
        cpu2 = sumProcessorStat(lineSplitted);
        cpuUser2 = sumProcessorUser(lineSplitted);

        float result = -1.0f;

        if ((idle1 >= 0) && (cpuUser1 >= 0) && (idle2 >= 0) && (cpuUser2 >= 0)) {

            if (((idle1 + cpuUser1) < (idle2 + cpuUser2)) &&
                    (cpuUser2 >= cpuUser1)) {

                cpuUser2 = cpuUser2 - cpuUser1;
                cpu2 = cpu2 - cpu1;
                idle2 = idle2 - idle1;
                idle1 = 0;
                cpu1 = 0;

                result = (cpu2 + idle2) - (cpu1 + idle1);
                result = cpuUser2 / result * 100;
            }
        }

        return result;
    }

}
