/*
 * Stand-in for com.google.android.gms.wearable.MessageApi (play-services-wearable), which no registry
 * here serves. Written from its callers in this tree: messages sent through WearableAPIHelper.putMessage
 * and ConnectedWatchFace.putMessage, answered with MessageApi.SendMessageResult (getStatus), received
 * by MessageListener.onMessageReceived (ConnectedWatchFace).
 */
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public interface MessageApi {

    PendingResult<Status> addListener(GoogleApiClient client, MessageListener listener);

    PendingResult<Status> removeListener(GoogleApiClient client, MessageListener listener);

    /**
     * Sends the message to the node; its MessageListeners receive path and data. A node that is not
     * connected gives a result with status code 4000 (target node not connected).
     */
    PendingResult<SendMessageResult> sendMessage(GoogleApiClient client, String nodeId, String path, byte[] data);

    interface MessageListener {
        void onMessageReceived(MessageEvent messageEvent);
    }

    interface SendMessageResult extends Result {
        int getRequestId();
    }
}
