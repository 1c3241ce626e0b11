/*
 * Groups processor, storage and RAM figures with localized labels for showing them. The three item
 * objects start empty and can be replaced through setters. Labels are read from string resources
 * only once a context is set, so every label getter returns null before setContext. The RAM and
 * storage total and free labels come from the same two resources.
 */
package bribevan.android.watchface.base.model;

import android.content.Context;

import bribevan.android.watchface.base.R;

import java.text.DecimalFormat;

public class DeviceInfoItem {

    private Context mCtx;
    private String mRamTotalLabel;
    private String mRamFreeLabel;
    private String mCpuUserLabel;
    private String mCpuSystemLabel;
    private String mCpuIdleLabel;
    private String mCpuOtherLabel;
    private String mUnitLabel;
    private String mStorageTotalLabel;
    private String mStorageFreeLabel;
    private String mCpuOverallLabel;
    private ProcessorItem mProcItem = new ProcessorItem();
    private MemoryItem mStorageItem = new MemoryItem();
    private MemoryItem mRamItem = new MemoryItem();

    /**
     * Groups digits with the default locale's separators and no decimals, e.g. 1234567 gives
     * 1,234,567 in an English locale; the next format keeps at most one decimal, e.g. 1234.56
     * gives 1,234.6.
     */
    protected static final DecimalFormat decFormatWithoutPlaces = new DecimalFormat("#,###,###");
    protected static final DecimalFormat decFormatOnePlace = new DecimalFormat("#,###,###.#");

    /**
     * Does nothing without a context and leaves the labels as they were; calling it again re-reads
     * every string.
     */
    public void setLabels() {
        if (mCtx != null) {
            mRamTotalLabel = mCtx.getString(R.string.total);
            mRamFreeLabel = mCtx.getString(R.string.free);
            mCpuUserLabel = mCtx.getString(R.string.user);
            mCpuOtherLabel = mCtx.getString(R.string.other);
            mCpuSystemLabel = mCtx.getString(R.string.system);
            mCpuIdleLabel = mCtx.getString(R.string.idle);
            mCpuOverallLabel = mCtx.getString(R.string.cpu_overall);
            mStorageTotalLabel = mCtx.getString(R.string.total);
            mStorageFreeLabel = mCtx.getString(R.string.free);
            mUnitLabel = mCtx.getString(R.string.unit_mb);
        }
    }

    /**
     * Setting the context loads all labels at once.
     */
    public void setContext(Context mCtx) {
        this.mCtx = mCtx;
        setLabels();
    }

    public ProcessorItem getProcessorItem() {
        return mProcItem;
    }

    public void setProcessorItem(ProcessorItem mProcItem) {
        this.mProcItem = mProcItem;
    }

    public MemoryItem getStorageItem() {
        return mStorageItem;
    }

    public void setStorageItem(MemoryItem mStorageItem) {
        this.mStorageItem = mStorageItem;
    }

    public MemoryItem getRamItem() {
        return mRamItem;
    }

    public void setRamItem(MemoryItem mRamItem) {
        this.mRamItem = mRamItem;
    }

    public String getUnitLabel() {
        return mUnitLabel;
    }

    public String getRamTotalLabel() {
        return mRamTotalLabel;
    }

    public String getRamFreeLabel() {
        return mRamFreeLabel;
    }

    public String getCpuUserLabel() {
        return mCpuUserLabel;
    }

    public String getCpuOtherLabel() {
        return mCpuOtherLabel;
    }

    public String getCpuSystemLabel() {
        return mCpuSystemLabel;
    }

    public String getCpuIdleLabel() {
        return mCpuIdleLabel;
    }

    public String getStorageTotalLabel() {
        return mStorageTotalLabel;
    }

    public String getStorageFreeLabel() {
        return mStorageFreeLabel;
    }

    public String getCpuOverallLabel() {
        return mCpuOverallLabel;
    }

}
