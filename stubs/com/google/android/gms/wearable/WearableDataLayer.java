/*
 * Part of the stand-in for play-services-wearable (no registry here serves it): the in-process data
 * layer behind Wearable.API and Wearable.DataApi / MessageApi / NodeApi / CapabilityApi.
 *
 * - Wearable.API is a real com.google.android.gms.common.api.Api. The real GoogleApiClient (from
 *   play-services-base) builds one WearableClient per GoogleApiClient and connects it: the client
 *   answers both connection steps on the GoogleApiClient's looper, without Google Play services.
 * - Every connected client of the app joins the layer. Seen from one client, all other connected
 *   clients together are the other side: one peer node. Data items and messages that one client puts
 *   or sends reach the listeners that the other clients registered, on the main looper.
 * - Calls made before the client is connected wait and run when it connects. Results come back
 *   through real PendingResults (setResultCallback on the main looper, or await off it).
 * - There is one layer per Application, so each Robolectric test starts with an empty layer.
 */
package com.google.android.gms.wearable;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.internal.ClientSettings;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import playservices.LocalApiClient;

final class WearableDataLayer {

    private static final String TAG = "WearableDataLayer";

    /**
     * Status code of a message to a node that is not connected (WearableStatusCodes).
     */
    private static final int TARGET_NODE_NOT_CONNECTED = 4000;

    /**
     * The one node every client sees: all other connected clients stand behind it, and each item
     * uri carries it as authority, even for the client that put the item; the real layer gives
     * each device its own node id.
     */
    static final String PEER_NODE_ID = "peer";

    static final Api.ClientKey<WearableClient> CLIENT_KEY = new Api.ClientKey<>();

    static final Apis APIS = new Apis();

    private static final Map<Context, WearableDataLayer> sLayers = new WeakHashMap<>();

    private final Context mAppContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<WearableClient> mConnectedClients = new ArrayList<>();
    private final Map<String, DataMap> mItems = new HashMap<>();
    private final Node mPeerNode = new NodeImpl(PEER_NODE_ID, Build.MODEL);
    private Set<String> mCapabilities;
    private int mNextRequestId = 1;

    private WearableDataLayer(Context appContext) {
        mAppContext = appContext;
    }

    static synchronized WearableDataLayer of(Context context) {
        Context app = applicationOf(context);
        WearableDataLayer layer = sLayers.get(app);
        if (layer == null) {
            layer = new WearableDataLayer(app);
            sLayers.put(app, layer);
        }
        return layer;
    }

    /**
     * The Application behind a context. A context may hand out a wrapped application context (the
     * watch face does, for its language), so the lookup goes on until it reaches the Application.
     */
    private static Context applicationOf(Context context) {
        Context c = context.getApplicationContext();
        for (int i = 0; i < 4 && c != null && !(c instanceof Application); i++) {
            Context next = c.getApplicationContext();
            if (next == null || next == c) {
                break;
            }
            c = next;
        }
        return c != null ? c : context;
    }

    static DataMap dataMapOf(DataItem dataItem) {
        // Only items made by this layer can be read, and any other DataItem throws
        // ClassCastException; each read gets its own copy, so a receiver's changes never reach the
        // item.
        return ((DataItemImpl) dataItem).mDataMap.copy();
    }

    private static WearableClient clientOf(GoogleApiClient client) {
        return client.getClient(CLIENT_KEY);
    }

    /* ****************************** peers ****************************** */

    private void join(WearableClient client) {
        // Only a change from one client to two is reported. Example: A is alone and B joins, so A
        // hears onPeerConnected; then C joins and nobody hears. The joining client is never told,
        // as its listeners are added by calls that run after join.
        WearableClient alone = null;
        synchronized (this) {
            if (mConnectedClients.contains(client)) {
                return;
            }
            if (mConnectedClients.size() == 1) {
                alone = mConnectedClients.get(0);
            }
            mConnectedClients.add(client);
        }
        Log.d(TAG, "join() - connected clients: " + mConnectedClients.size());
        // A client that was alone sees the other side appear.
        if (alone != null) {
            notifyPeerChanged(alone, true);
        }
    }

    private void leave(WearableClient client) {
        WearableClient alone = null;
        synchronized (this) {
            if (!mConnectedClients.remove(client)) {
                return;
            }
            // With A, B and C connected, C leaving goes unheard; B leaving then leaves A alone,
            // and A hears onPeerDisconnected.
            if (mConnectedClients.size() == 1) {
                alone = mConnectedClients.get(0);
            }
        }
        Log.d(TAG, "leave() - connected clients: " + mConnectedClients.size());
        // The last client left sees the other side go.
        if (alone != null) {
            notifyPeerChanged(alone, false);
        }
    }

    private void notifyPeerChanged(final WearableClient client, final boolean connected) {
        for (final NodeApi.NodeListener listener : client.mNodeListeners) {
            post(client, client.mNodeListeners, listener, new Runnable() {
                @Override
                public void run() {
                    if (connected) {
                        listener.onPeerConnected(mPeerNode);
                    } else {
                        listener.onPeerDisconnected(mPeerNode);
                    }
                }
            });
        }
        for (final CapabilityRegistration registration : client.mCapabilityListeners) {
            // Only capabilities the app declares are reported, since only those list the peer
            // among their nodes.
            if (getCapabilities().contains(registration.mCapability)) {
                post(client, client.mCapabilityListeners, registration, new Runnable() {
                    @Override
                    public void run() {
                        registration.mListener.onCapabilityChanged(capabilityInfo(client, registration.mCapability));
                    }
                });
            }
        }
    }

    private synchronized List<WearableClient> othersOf(WearableClient client) {
        List<WearableClient> others = new ArrayList<>(mConnectedClients);
        others.remove(client);
        return others;
    }

    private List<Node> connectedNodes(WearableClient client) {
        return othersOf(client).isEmpty() ? Collections.<Node>emptyList() : Collections.singletonList(mPeerNode);
    }

    /**
     * The capabilities the app declares (string-array "android_wear_capabilities"). The same app
     * stands for both sides here, so the peer offers what the app declares.
     */
    private synchronized Set<String> getCapabilities() {
        if (mCapabilities == null) {
            mCapabilities = new HashSet<>();
            Resources res = mAppContext.getResources();
            int id = res.getIdentifier("android_wear_capabilities", "array", mAppContext.getPackageName());
            if (id != 0) {
                mCapabilities.addAll(Arrays.asList(res.getStringArray(id)));
            }
        }
        return mCapabilities;
    }

    private CapabilityInfo capabilityInfo(WearableClient client, String capability) {
        Set<Node> nodes = new HashSet<>();
        if (getCapabilities().contains(capability)) {
            nodes.addAll(connectedNodes(client));
        }
        return new CapabilityInfoImpl(capability, nodes);
    }

    /* ****************************** delivery ****************************** */

    /**
     * Runs the delivery on the main looper, if the listener is still registered with a connected
     * client by then.
     */
    private <L> void post(final WearableClient client, final List<L> registered, final L listener, final Runnable delivery) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the delivery runs, so a listener that is removed, or a client that
                // disconnects, after the post receives nothing.
                if (client.isConnected() && registered.contains(listener)) {
                    delivery.run();
                }
            }
        });
    }

    private int sendMessage(WearableClient sender, String nodeId, final String path, byte[] data) {
        List<WearableClient> receivers = othersOf(sender);
        // A node id other than PEER_NODE_ID, or no other connected client, gives -1, which the
        // caller turns into status 4000.
        if (!PEER_NODE_ID.equals(nodeId) || receivers.isEmpty()) {
            return -1;
        }
        final int requestId;
        synchronized (this) {
            requestId = mNextRequestId++;
        }
        // Cloned here and again for each listener, so neither the sender nor one receiver can
        // change what another receives.
        final byte[] payload = data != null ? data.clone() : null;
        for (WearableClient receiver : receivers) {
            for (final MessageApi.MessageListener listener : receiver.mMessageListeners) {
                post(receiver, receiver.mMessageListeners, listener, new Runnable() {
                    @Override
                    public void run() {
                        listener.onMessageReceived(new MessageEventImpl(path, payload != null ? payload.clone() : null,
                                PEER_NODE_ID, requestId));
                    }
                });
            }
        }
        return requestId;
    }

    private DataItem putDataItem(WearableClient sender, String path, DataMap dataMap) {
        final Uri uri = new Uri.Builder().scheme("wear").authority(PEER_NODE_ID).path(path).build();
        synchronized (this) {
            // An item equal to the one stored under its path is no change, and nobody hears of it.
            if (dataMap.equals(mItems.get(path))) {
                return new DataItemImpl(uri, dataMap);
            }
            // A copy is stored so later changes to the caller's map cannot alter what the next put
            // is compared against.
            mItems.put(path, dataMap.copy());
        }
        // Only the other clients' listeners hear the change, each with its own copy; the putting
        // client's listeners are never told.
        for (WearableClient receiver : othersOf(sender)) {
            for (final DataApi.DataListener listener : receiver.mDataListeners) {
                final DataItem item = new DataItemImpl(uri, dataMap.copy());
                post(receiver, receiver.mDataListeners, listener, new Runnable() {
                    @Override
                    public void run() {
                        DataEvent event = new DataEventImpl(DataEvent.TYPE_CHANGED, item);
                        listener.onDataChanged(new DataEventBuffer(Collections.singletonList(event)));
                    }
                });
            }
        }
        return new DataItemImpl(uri, dataMap);
    }

    /* ****************************** the APIs ****************************** */

    static final class Apis implements DataApi, MessageApi, NodeApi, CapabilityApi {

        private static <L> PendingResult<Status> register(GoogleApiClient client, final List<L> list, final L listener) {
            // Adding waits for the connection but removal acts at once, so a listener removed
            // before the client connects is still added when it connects.
            clientOf(client).whenConnected(new Runnable() {
                @Override
                public void run() {
                    if (!list.contains(listener)) {
                        list.add(listener);
                    }
                }
            });
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }

        private static <L> PendingResult<Status> unregister(GoogleApiClient client, List<L> list, L listener) {
            list.remove(listener);
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }

        @Override
        public PendingResult<Status> addListener(GoogleApiClient client, DataListener listener) {
            return register(client, clientOf(client).mDataListeners, listener);
        }

        @Override
        public PendingResult<Status> removeListener(GoogleApiClient client, DataListener listener) {
            return unregister(client, clientOf(client).mDataListeners, listener);
        }

        @Override
        public PendingResult<DataItemResult> putDataItem(GoogleApiClient client, final PutDataRequest request) {
            final WearableClient c = clientOf(client);
            final WearablePendingResult<DataItemResult> result = new WearablePendingResult<>();
            c.whenConnected(new Runnable() {
                @Override
                public void run() {
                    DataItem item = c.mLayer.putDataItem(c, request.getPath(), request.getDataMap());
                    result.setResult(new WearableResult(Status.RESULT_SUCCESS).withDataItem(item));
                }
            });
            return result;
        }

        @Override
        public PendingResult<GetFdForAssetResult> getFdForAsset(GoogleApiClient client, final Asset asset) {
            final WearablePendingResult<GetFdForAssetResult> result = new WearablePendingResult<>();
            clientOf(client).whenConnected(new Runnable() {
                @Override
                public void run() {
                    // The bytes come from the Asset itself, which carries them in this stub; the
                    // real call fetches the asset's data by its digest.
                    result.setResult(new WearableResult(Status.RESULT_SUCCESS).withAsset(asset));
                }
            });
            return result;
        }

        @Override
        public PendingResult<Status> addListener(GoogleApiClient client, MessageListener listener) {
            return register(client, clientOf(client).mMessageListeners, listener);
        }

        @Override
        public PendingResult<Status> removeListener(GoogleApiClient client, MessageListener listener) {
            return unregister(client, clientOf(client).mMessageListeners, listener);
        }

        @Override
        public PendingResult<SendMessageResult> sendMessage(GoogleApiClient client, final String nodeId, final String path, final byte[] data) {
            final WearableClient c = clientOf(client);
            final WearablePendingResult<SendMessageResult> result = new WearablePendingResult<>();
            c.whenConnected(new Runnable() {
                @Override
                public void run() {
                    int requestId = c.mLayer.sendMessage(c, nodeId, path, data);
                    if (requestId >= 0) {
                        result.setResult(new WearableResult(Status.RESULT_SUCCESS).withRequestId(requestId));
                    } else {
                        result.setResult(new WearableResult(new Status(TARGET_NODE_NOT_CONNECTED, "Target node not connected: " + nodeId)));
                    }
                }
            });
            return result;
        }

        @Override
        public PendingResult<Status> addListener(GoogleApiClient client, NodeListener listener) {
            return register(client, clientOf(client).mNodeListeners, listener);
        }

        @Override
        public PendingResult<Status> removeListener(GoogleApiClient client, NodeListener listener) {
            return unregister(client, clientOf(client).mNodeListeners, listener);
        }

        @Override
        public PendingResult<GetConnectedNodesResult> getConnectedNodes(GoogleApiClient client) {
            final WearableClient c = clientOf(client);
            final WearablePendingResult<GetConnectedNodesResult> result = new WearablePendingResult<>();
            c.whenConnected(new Runnable() {
                @Override
                public void run() {
                    result.setResult(new WearableResult(Status.RESULT_SUCCESS).withNodes(c.mLayer.connectedNodes(c)));
                }
            });
            return result;
        }

        @Override
        public PendingResult<Status> addCapabilityListener(GoogleApiClient client, CapabilityListener listener, String capability) {
            return register(client, clientOf(client).mCapabilityListeners, new CapabilityRegistration(listener, capability));
        }

        @Override
        public PendingResult<Status> removeCapabilityListener(GoogleApiClient client, CapabilityListener listener, String capability) {
            return unregister(client, clientOf(client).mCapabilityListeners, new CapabilityRegistration(listener, capability));
        }

        @Override
        public PendingResult<GetCapabilityResult> getCapability(GoogleApiClient client, final String capability, int nodeFilter) {
            final WearableClient c = clientOf(client);
            final WearablePendingResult<GetCapabilityResult> result = new WearablePendingResult<>();
            c.whenConnected(new Runnable() {
                @Override
                public void run() {
                    result.setResult(new WearableResult(Status.RESULT_SUCCESS).withCapability(c.mLayer.capabilityInfo(c, capability)));
                }
            });
            return result;
        }
    }

    /* ****************************** the client behind Wearable.API ****************************** */

    static final class ClientBuilder extends Api.AbstractClientBuilder<WearableClient, Api.ApiOptions.NoOptions> {
        @Override
        public WearableClient buildClient(Context context, Looper looper, ClientSettings clientSettings,
                                          Api.ApiOptions.NoOptions options,
                                          GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                                          GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
            return new WearableClient(of(context), looper, connectionCallbacks);
        }
    }

    /**
     * One per GoogleApiClient that has Wearable.API. It keeps that client's listeners and the calls
     * waiting for the connection.
     */
    static final class WearableClient extends LocalApiClient {

        final WearableDataLayer mLayer;
        private final List<Runnable> mPendingCalls = new ArrayList<>();
        final List<DataApi.DataListener> mDataListeners = new CopyOnWriteArrayList<>();
        final List<MessageApi.MessageListener> mMessageListeners = new CopyOnWriteArrayList<>();
        final List<NodeApi.NodeListener> mNodeListeners = new CopyOnWriteArrayList<>();
        final List<CapabilityRegistration> mCapabilityListeners = new CopyOnWriteArrayList<>();

        WearableClient(WearableDataLayer layer, Looper looper, GoogleApiClient.ConnectionCallbacks connectionCallbacks) {
            super(looper, connectionCallbacks);
            mLayer = layer;
        }

        void whenConnected(Runnable call) {
            // A call made while connected runs at once on the caller's thread, outside the lock;
            // otherwise it waits for onRemoteServiceConnected.
            synchronized (this) {
                if (!isConnected()) {
                    mPendingCalls.add(call);
                    return;
                }
            }
            call.run();
        }

        // Connected: the client joins the layer and the calls that waited run.
        @Override
        protected void onRemoteServiceConnected() {
            List<Runnable> calls;
            synchronized (this) {
                super.onRemoteServiceConnected();
                calls = new ArrayList<>(mPendingCalls);
                mPendingCalls.clear();
            }
            // Joining before the waiting calls run lets a queued sendMessage or getConnectedNodes
            // already see the other clients.
            mLayer.join(this);
            for (Runnable call : calls) {
                call.run();
            }
        }

        // Disconnecting drops the listeners and the calls still waiting.
        @Override
        public void disconnect() {
            boolean wasConnected = isConnected();
            super.disconnect();
            synchronized (this) {
                mPendingCalls.clear();
            }
            if (wasConnected) {
                mLayer.leave(this);
            }
            mDataListeners.clear();
            mMessageListeners.clear();
            mNodeListeners.clear();
            mCapabilityListeners.clear();
        }
    }

    /* ****************************** values ****************************** */

    /**
     * A real PendingResult: the result is set once the call ran, and goes to the callback on the main
     * looper (or to await() on another thread).
     */
    static final class WearablePendingResult<R extends Result> extends BasePendingResult<R> {

        WearablePendingResult() {
            super(Looper.getMainLooper());
        }

        @SuppressWarnings("unchecked")
        @Override
        protected R createFailedResult(Status status) {
            // On cancel or timeout the result is a WearableResult with that status and no data:
            // null item, request id -1, no nodes.
            return (R) new WearableResult(status);
        }
    }

    static final class WearableResult implements DataApi.DataItemResult, DataApi.GetFdForAssetResult,
            MessageApi.SendMessageResult, NodeApi.GetConnectedNodesResult, CapabilityApi.GetCapabilityResult {

        private final Status mStatus;
        private DataItem mDataItem;
        private int mRequestId = -1;
        private List<Node> mNodes = Collections.emptyList();
        private CapabilityInfo mCapability;
        private Asset mAsset;

        WearableResult(Status status) {
            mStatus = status;
        }

        WearableResult withDataItem(DataItem dataItem) {
            mDataItem = dataItem;
            return this;
        }

        WearableResult withAsset(Asset asset) {
            mAsset = asset;
            return this;
        }

        WearableResult withRequestId(int requestId) {
            mRequestId = requestId;
            return this;
        }

        WearableResult withNodes(List<Node> nodes) {
            mNodes = nodes;
            return this;
        }

        WearableResult withCapability(CapabilityInfo capability) {
            mCapability = capability;
            return this;
        }

        @Override
        public Status getStatus() {
            return mStatus;
        }

        @Override
        public DataItem getDataItem() {
            return mDataItem;
        }

        @Override
        public InputStream getInputStream() {
            return mAsset == null ? null : new ByteArrayInputStream(mAsset.getData());
        }

        @Override
        public int getRequestId() {
            return mRequestId;
        }

        @Override
        public List<Node> getNodes() {
            return mNodes;
        }

        @Override
        public CapabilityInfo getCapability() {
            return mCapability;
        }

        @Override
        public String toString() {
            return "WearableResult{status=" + mStatus + "}";
        }
    }

    static final class CapabilityRegistration {
        final CapabilityApi.CapabilityListener mListener;
        final String mCapability;

        CapabilityRegistration(CapabilityApi.CapabilityListener listener, String capability) {
            mListener = listener;
            mCapability = capability;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof CapabilityRegistration)) {
                return false;
            }
            CapabilityRegistration other = (CapabilityRegistration) o;
            return mListener == other.mListener && mCapability.equals(other.mCapability);
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(mListener) * 31 + mCapability.hashCode();
        }
    }

    static final class NodeImpl implements Node {
        private final String mId;
        private final String mDisplayName;

        NodeImpl(String id, String displayName) {
            mId = id;
            mDisplayName = displayName;
        }

        @Override
        public String getId() {
            return mId;
        }

        @Override
        public String getDisplayName() {
            return mDisplayName;
        }

        @Override
        public boolean isNearby() {
            // Always true here; a real node is nearby only when directly connected to this device.
            return true;
        }

        @Override
        public String toString() {
            return "Node{" + mDisplayName + ", id=" + mId + "}";
        }
    }

    static final class MessageEventImpl implements MessageEvent {
        private final String mPath;
        private final byte[] mData;
        private final String mSourceNodeId;
        private final int mRequestId;

        MessageEventImpl(String path, byte[] data, String sourceNodeId, int requestId) {
            mPath = path;
            mData = data;
            mSourceNodeId = sourceNodeId;
            mRequestId = requestId;
        }

        @Override
        public String getPath() {
            return mPath;
        }

        @Override
        public byte[] getData() {
            return mData;
        }

        @Override
        public String getSourceNodeId() {
            return mSourceNodeId;
        }

        @Override
        public int getRequestId() {
            return mRequestId;
        }
    }

    static final class DataItemImpl implements DataItem {
        private final Uri mUri;
        final DataMap mDataMap;

        DataItemImpl(Uri uri, DataMap dataMap) {
            mUri = uri;
            mDataMap = dataMap;
        }

        @Override
        public Uri getUri() {
            return mUri;
        }

        @Override
        public String toString() {
            return "DataItem{" + mUri + ", " + mDataMap + "}";
        }
    }

    static final class DataEventImpl implements DataEvent {
        private final int mType;
        private final DataItem mDataItem;

        DataEventImpl(int type, DataItem dataItem) {
            mType = type;
            mDataItem = dataItem;
        }

        @Override
        public int getType() {
            return mType;
        }

        @Override
        public DataItem getDataItem() {
            return mDataItem;
        }
    }

    static final class CapabilityInfoImpl implements CapabilityInfo {
        private final String mName;
        private final Set<Node> mNodes;

        CapabilityInfoImpl(String name, Set<Node> nodes) {
            mName = name;
            mNodes = nodes;
        }

        @Override
        public String getName() {
            return mName;
        }

        @Override
        public Set<Node> getNodes() {
            return mNodes;
        }

        @Override
        public String toString() {
            return "CapabilityInfo{" + mName + ", nodes=" + mNodes + "}";
        }
    }
}
