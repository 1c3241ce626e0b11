/*
 * Stand-in for com.google.android.gms.wearable.Wearable (play-services-wearable), which no registry here
 * serves. Written from its callers in this tree: Wearable.API goes into the real
 * GoogleApiClient.Builder.addApi (BaseWearConfigActivity, WearableAPIHelper), Wearable.CapabilityApi is
 * asked by WearConfigActivity(Old), and Wearable.DataApi / MessageApi / NodeApi carry the data layer of
 * WearableAPIHelper and ConnectedWatchFace. Behind them is an in-process data layer
 * (WearableDataLayer): the phone screen, the watch menu and the watch face run in one process, and
 * what one client puts or sends reaches the listeners of the other clients.
 */
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Api;

public class Wearable {

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("Wearable.API",
            new WearableDataLayer.ClientBuilder(), WearableDataLayer.CLIENT_KEY);

    public static final DataApi DataApi = WearableDataLayer.APIS;
    public static final MessageApi MessageApi = WearableDataLayer.APIS;
    public static final NodeApi NodeApi = WearableDataLayer.APIS;
    public static final CapabilityApi CapabilityApi = WearableDataLayer.APIS;

    private Wearable() {
    }
}
