/*
 * Stand-in for com.google.android.gms.wearable.Asset (play-services-wearable), which no registry here
 * serves. Written from its callers in this tree: WearableAPIHelper.toAsset wraps an icon's bytes, and
 * ConfigurableConnectedWatchFace.sendPackagesDataToPhone puts it into a DataMap. In one process the
 * bytes travel with the asset; the receiver opens them with DataApi.getFdForAsset.
 */
package com.google.android.gms.wearable;

import java.util.Arrays;

public class Asset {

    private final byte[] mData;

    private Asset(byte[] data) {
        mData = data;
    }

    public static Asset createFromBytes(byte[] assetData) {
        if (assetData == null) {
            throw new IllegalArgumentException("Asset data cannot be null");
        }
        return new Asset(assetData.clone());
    }

    public byte[] getData() {
        return mData.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Asset && Arrays.equals(mData, ((Asset) o).mData);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(mData);
    }

    @Override
    public String toString() {
        return "Asset[" + mData.length + " bytes]";
    }
}
