/*
 * Stand-in for com.google.android.gms.wearable.DataApi (play-services-wearable), which no registry here
 * serves. Written from its callers in this tree: data items put through WearableAPIHelper.putDataMap
 * and ConnectedWatchFace.putDataItem, results as DataApi.DataItemResult, changes delivered to
 * DataListener.onDataChanged (ConnectedWatchFace), an asset's bytes opened with getFdForAsset
 * (BaseAppFeaturesActivity). Wearable.DataApi is the in-process data layer.
 */
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.io.InputStream;

public interface DataApi {

    PendingResult<Status> addListener(GoogleApiClient client, DataListener listener);

    PendingResult<Status> removeListener(GoogleApiClient client, DataListener listener);

    /**
     * Stores the item under its path. When it differs from the item stored there, the DataListeners
     * of the other connected clients receive it.
     */
    PendingResult<DataItemResult> putDataItem(GoogleApiClient client, PutDataRequest request);

    PendingResult<GetFdForAssetResult> getFdForAsset(GoogleApiClient client, Asset asset);

    interface DataListener {
        void onDataChanged(DataEventBuffer dataEvents);
    }

    interface DataItemResult extends Result {
        DataItem getDataItem();
    }

    interface GetFdForAssetResult extends Result {
        InputStream getInputStream();
    }
}
