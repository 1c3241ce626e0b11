/*
 * Stand-in for com.google.android.gms.wearable.CapabilityApi (play-services-wearable), which no
 * registry here serves. Written from its callers in this tree (WearConfigActivity and
 * WearConfigActivityOld: addCapabilityListener / removeCapabilityListener / getCapability with
 * FILTER_ALL, GetCapabilityResult.getStatus / getCapability). A node offers the capabilities that the
 * app declares in its string-array resource "android_wear_capabilities".
 */
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public interface CapabilityApi {

    int FILTER_ALL = 0;
    int FILTER_REACHABLE = 1;

    PendingResult<Status> addCapabilityListener(GoogleApiClient client, CapabilityListener listener, String capability);

    PendingResult<Status> removeCapabilityListener(GoogleApiClient client, CapabilityListener listener, String capability);

    PendingResult<GetCapabilityResult> getCapability(GoogleApiClient client, String capability, int nodeFilter);

    interface CapabilityListener {
        void onCapabilityChanged(CapabilityInfo capabilityInfo);
    }

    interface GetCapabilityResult extends Result {
        CapabilityInfo getCapability();
    }
}
