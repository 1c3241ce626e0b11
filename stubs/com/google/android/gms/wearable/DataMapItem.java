/*
 * Stand-in for com.google.android.gms.wearable.DataMapItem (play-services-wearable), which no registry
 * here serves. Written from its callers in this tree (ConfigurableConnectedWatchFace,
 * BaseFitConnectedWatchFace, WeatherConfigurableConnectedWatchFace):
 * DataMapItem.fromDataItem(item).getDataMap() opens the DataMap that a data item carries.
 */
package com.google.android.gms.wearable;

import android.net.Uri;

public class DataMapItem {

    private final Uri mUri;
    private final DataMap mDataMap;

    private DataMapItem(Uri uri, DataMap dataMap) {
        mUri = uri;
        mDataMap = dataMap;
    }

    public static DataMapItem fromDataItem(DataItem dataItem) {
        // Needs an item from this stub's data layer; the real one parses the item's bytes.
        return new DataMapItem(dataItem.getUri(), WearableDataLayer.dataMapOf(dataItem));
    }

    public Uri getUri() {
        return mUri;
    }

    public DataMap getDataMap() {
        return mDataMap;
    }
}
