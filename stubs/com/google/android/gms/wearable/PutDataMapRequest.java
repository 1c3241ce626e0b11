/*
 * Stand-in for com.google.android.gms.wearable.PutDataMapRequest (play-services-wearable), which no
 * registry here serves. Written from its callers in this tree (WearableAPIHelper.putDataMap): a path
 * and a DataMap to fill, turned into a PutDataRequest.
 */
package com.google.android.gms.wearable;

public class PutDataMapRequest {

    private final String mPath;
    private final DataMap mDataMap = new DataMap();

    private PutDataMapRequest(String path) {
        mPath = path;
    }

    public static PutDataMapRequest create(String path) {
        return new PutDataMapRequest(path);
    }

    public DataMap getDataMap() {
        return mDataMap;
    }

    /**
     * The request carries a copy: later changes to getDataMap() do not reach it.
     */
    public PutDataRequest asPutDataRequest() {
        return new PutDataRequest(mPath, mDataMap.copy());
    }
}
