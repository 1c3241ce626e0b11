/*
 * Stand-in for com.google.android.gms.wearable.Node (play-services-wearable), which no registry here
 * serves. Written from its callers in this tree: a device of the data layer, known by id and shown by
 * its display name (ConfigurableConnectedWatchFace, BaseWearConfigActivity, WearConfigActivity).
 */
package com.google.android.gms.wearable;

public interface Node {

    String getId();

    String getDisplayName();

    boolean isNearby();
}
