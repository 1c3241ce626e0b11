/*
 * Stand-in for com.google.android.gms.wearable.NodeApi (play-services-wearable), which no registry here
 * serves. Written from its callers in this tree: WearableAPIHelper asks for the connected nodes
 * (checkForConnectedNodes, isNodeConnected, putMessage to every node) and reports the peer coming and
 * going (onNodeConnectionChanged, ConnectedWatchFace.onPeerConnected/onPeerDisconnected).
 */
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.List;

public interface NodeApi {

    PendingResult<Status> addListener(GoogleApiClient client, NodeListener listener);

    PendingResult<Status> removeListener(GoogleApiClient client, NodeListener listener);

    PendingResult<GetConnectedNodesResult> getConnectedNodes(GoogleApiClient client);

    interface NodeListener {
        void onPeerConnected(Node peer);

        void onPeerDisconnected(Node peer);
    }

    interface GetConnectedNodesResult extends Result {
        List<Node> getNodes();
    }
}
