/*
 * Stand-in for com.google.android.gms.wearable.DataItem (play-services-wearable), which no registry here
 * serves. Written from its callers in this tree: a data item is read by the path of its uri
 * (ConfigurableConnectedWatchFace.onDataChanged) and opened with DataMapItem.fromDataItem.
 */
package com.google.android.gms.wearable;

import android.net.Uri;

public interface DataItem {

    /**
     * wear://NODE_ID/PATH, where NODE_ID is the node that put the item.
     */
    Uri getUri();
}
