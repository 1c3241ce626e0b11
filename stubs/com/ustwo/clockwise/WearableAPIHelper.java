/*
 * Stand-in for com.ustwo.clockwise.WearableAPIHelper (clockwise watch-face library), which no registry
 * here serves. Written from its callers in this tree (BaseWearConfigActivity, ConfigurableConnectedWatchFace
 * through ConnectedWatchFace): a GoogleApiClient with Wearable.API that connects itself when made, and
 * reports the connection and the node on the other side to its listener.
 * - onNodeConnectionChanged(node, true/false) comes when the other side appears or goes, and as the
 *   answer to checkForConnectedNodes() (node null when none is connected).
 * - putMessage sends to every connected node; with none, the callback gets a failed result.
 * - Calls made before the client is connected run once it is.
 */
package com.ustwo.clockwise;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class WearableAPIHelper {

    private static final String TAG = "WearableAPIHelper";

    /**
     * Status code of a message that found no connected node (WearableStatusCodes).
     */
    private static final int TARGET_NODE_NOT_CONNECTED = 4000;

    private final WearableAPIHelperListener mListener;
    private final GoogleApiClient mGoogleApiClient;
    private boolean mNodeConnected;

    private final NodeApi.NodeListener mNodeListener = new NodeApi.NodeListener() {
        @Override
        public void onPeerConnected(Node peer) {
            mNodeConnected = true;
            mListener.onNodeConnectionChanged(peer, true);
        }

        @Override
        public void onPeerDisconnected(Node peer) {
            mNodeConnected = false;
            mListener.onNodeConnectionChanged(peer, false);
        }
    };

    public WearableAPIHelper(Context context, WearableAPIHelperListener listener) {
        mListener = listener;
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addApi(Wearable.API)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {
                        Log.d(TAG, "onConnected()");
                        Wearable.NodeApi.addListener(mGoogleApiClient, mNodeListener);
                        mListener.onWearableAPIConnected(mGoogleApiClient);
                    }

                    @Override
                    public void onConnectionSuspended(int cause) {
                        Log.d(TAG, "onConnectionSuspended() cause: " + cause);
                        mListener.onWearableAPIConnectionSuspended(cause);
                    }
                })
                .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult result) {
                        Log.d(TAG, "onConnectionFailed() " + result);
                        mListener.onWearableAPIConnectionFailed(result);
                    }
                })
                .build();
        connect();
    }

    public void connect() {
        if (!mGoogleApiClient.isConnected() && !mGoogleApiClient.isConnecting()) {
            mGoogleApiClient.connect();
        }
    }

    public boolean isNodeConnected() {
        return mNodeConnected;
    }

    public void checkForConnectedNodes() {
        Wearable.NodeApi.getConnectedNodes(mGoogleApiClient).setResultCallback(new ResultCallback<NodeApi.GetConnectedNodesResult>() {
            @Override
            public void onResult(NodeApi.GetConnectedNodesResult result) {
                List<Node> nodes = result.getNodes();
                mNodeConnected = !nodes.isEmpty();
                Log.d(TAG, "checkForConnectedNodes() nodes: " + nodes);
                mListener.onNodeConnectionChanged(mNodeConnected ? nodes.get(0) : null, mNodeConnected);
            }
        });
    }

    public void putDataMap(String path, DataMap dataMap, ResultCallback<DataApi.DataItemResult> callback) {
        PutDataMapRequest request = PutDataMapRequest.create(path);
        request.getDataMap().putAll(dataMap);
        PendingResult<DataApi.DataItemResult> result = Wearable.DataApi.putDataItem(mGoogleApiClient, request.asPutDataRequest());
        if (callback != null) {
            result.setResultCallback(callback);
        }
    }

    public void putMessage(final String path, final byte[] payload, final ResultCallback<MessageApi.SendMessageResult> callback) {
        Wearable.NodeApi.getConnectedNodes(mGoogleApiClient).setResultCallback(new ResultCallback<NodeApi.GetConnectedNodesResult>() {
            @Override
            public void onResult(NodeApi.GetConnectedNodesResult result) {
                List<Node> nodes = result.getNodes();
                if (nodes.isEmpty()) {
                    Log.d(TAG, "putMessage() " + path + " - no connected node");
                    if (callback != null) {
                        callback.onResult(new MessageApi.SendMessageResult() {
                            @Override
                            public int getRequestId() {
                                return -1;
                            }

                            @Override
                            public Status getStatus() {
                                return new Status(TARGET_NODE_NOT_CONNECTED, "No connected node");
                            }
                        });
                    }
                    return;
                }
                for (Node node : nodes) {
                    PendingResult<MessageApi.SendMessageResult> sent = Wearable.MessageApi.sendMessage(mGoogleApiClient, node.getId(), path, payload);
                    if (callback != null) {
                        sent.setResultCallback(callback);
                    }
                }
            }
        });
    }

    /**
     * The bitmap as a PNG asset.
     */
    public Asset toAsset(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return Asset.createFromBytes(stream.toByteArray());
    }

    public void onDestroy() {
        if (mGoogleApiClient.isConnected()) {
            Wearable.NodeApi.removeListener(mGoogleApiClient, mNodeListener);
        }
        mGoogleApiClient.disconnect();
    }

    public interface WearableAPIHelperListener {
        void onWearableAPIConnected(GoogleApiClient dataLayerClient);

        void onWearableAPIConnectionSuspended(int cause);

        void onWearableAPIConnectionFailed(ConnectionResult result);

        void onNodeConnectionChanged(Node node, boolean isConnected);
    }
}
