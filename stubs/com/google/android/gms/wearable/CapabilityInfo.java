/*
 * Stand-in for com.google.android.gms.wearable.CapabilityInfo (play-services-wearable), which no
 * registry here serves. Written from its callers in this tree (WearConfigActivity,
 * WearConfigActivityOld): a capability name and the nodes that offer it.
 */
package com.google.android.gms.wearable;

import java.util.Set;

public interface CapabilityInfo {

    String getName();

    Set<Node> getNodes();
}
