/*
 * Stand-in for com.google.android.gms.wearable.MessageEvent (play-services-wearable), which no registry
 * here serves. Written from its callers in this tree (ConfigurableConnectedWatchFace and
 * WeatherConfigurableConnectedWatchFace.onMessageReceived): the path and the payload of one message.
 */
package com.google.android.gms.wearable;

public interface MessageEvent {

    String getPath();

    /**
     * The payload as sent; null when the sender sent none.
     */
    byte[] getData();

    String getSourceNodeId();

    int getRequestId();
}
