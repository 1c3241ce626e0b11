/*
 * Stand-in for com.ustwo.clockwise.ConnectedWatchFace (clockwise watch-face library), which no registry
 * here serves. Written from its callers in this tree (ConfigurableConnectedWatchFace and its
 * subclasses): a WatchFace joined to the wearable data layer.
 * - onCreate makes a WearableAPIHelper (getWearableAPIHelper), which connects at once.
 * - Once connected it listens for data items (onDataChanged) and messages (onMessageReceived) and asks
 *   for the other side: onPeerConnected(node) when it is there or comes, onPeerDisconnected(node) when
 *   a connected other side goes.
 * - putMessage / putDataItem send to the connected node through the helper.
 */
package com.ustwo.clockwise;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

public abstract class ConnectedWatchFace extends WatchFace implements DataApi.DataListener, MessageApi.MessageListener {

    private static final String TAG = "ConnectedWatchFace";

    private WearableAPIHelper mWearableAPIHelper;
    private GoogleApiClient mGoogleApiClient;
    private boolean mPeerConnected;

    @Override
    public void onCreate() {
        super.onCreate();
        mWearableAPIHelper = new WearableAPIHelper(this, new WearableAPIHelper.WearableAPIHelperListener() {
            @Override
            public void onWearableAPIConnected(GoogleApiClient dataLayerClient) {
                mGoogleApiClient = dataLayerClient;
                Wearable.DataApi.addListener(dataLayerClient, ConnectedWatchFace.this);
                Wearable.MessageApi.addListener(dataLayerClient, ConnectedWatchFace.this);
                if (mWearableAPIHelper != null) {
                    mWearableAPIHelper.checkForConnectedNodes();
                }
            }

            @Override
            public void onWearableAPIConnectionSuspended(int cause) {
                Log.d(TAG, "onWearableAPIConnectionSuspended() cause: " + cause);
            }

            @Override
            public void onWearableAPIConnectionFailed(ConnectionResult result) {
                Log.d(TAG, "onWearableAPIConnectionFailed() " + result);
            }

            @Override
            public void onNodeConnectionChanged(Node node, boolean isConnected) {
                if (isConnected && !mPeerConnected) {
                    mPeerConnected = true;
                    onPeerConnected(node);
                } else if (!isConnected && mPeerConnected) {
                    mPeerConnected = false;
                    onPeerDisconnected(node);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            Wearable.DataApi.removeListener(mGoogleApiClient, this);
            Wearable.MessageApi.removeListener(mGoogleApiClient, this);
        }
        if (mWearableAPIHelper != null) {
            mWearableAPIHelper.onDestroy();
            mWearableAPIHelper = null;
        }
        super.onDestroy();
    }

    /**
     * Nullable: there is a helper between onCreate and onDestroy.
     */
    public WearableAPIHelper getWearableAPIHelper() {
        return mWearableAPIHelper;
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
    }

    /**
     * The node may be null.
     */
    public void onPeerConnected(Node node) {
    }

    /**
     * The node may be null.
     */
    public void onPeerDisconnected(Node node) {
    }

    protected void putMessage(String path, byte[] payload, ResultCallback<MessageApi.SendMessageResult> callback) {
        if (mWearableAPIHelper != null) {
            mWearableAPIHelper.putMessage(path, payload, callback);
        }
    }

    protected void putDataItem(String path, DataMap dataMap, ResultCallback<DataApi.DataItemResult> callback) {
        if (mWearableAPIHelper != null) {
            mWearableAPIHelper.putDataMap(path, dataMap, callback);
        }
    }
}
