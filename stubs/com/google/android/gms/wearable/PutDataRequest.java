/*
 * Stand-in for com.google.android.gms.wearable.PutDataRequest (play-services-wearable), which no
 * registry here serves. Written from its callers in this tree: WearableAPIHelper.putDataMap hands one
 * to DataApi.putDataItem. It holds the path and the DataMap to put.
 */
package com.google.android.gms.wearable;

public class PutDataRequest {

    private final String mPath;
    private final DataMap mDataMap;

    PutDataRequest(String path, DataMap dataMap) {
        mPath = path;
        mDataMap = dataMap;
    }

    public String getPath() {
        return mPath;
    }

    DataMap getDataMap() {
        return mDataMap;
    }
}
