/*
 * Stand-in for com.google.android.gms.wearable.DataEvent (play-services-wearable), which no registry
 * here serves. Written from its callers in this tree (ConfigurableConnectedWatchFace and
 * WeatherConfigurableConnectedWatchFace.onDataChanged): one changed data item.
 */
package com.google.android.gms.wearable;

public interface DataEvent {

    int TYPE_CHANGED = 1;
    int TYPE_DELETED = 2;

    int getType();

    DataItem getDataItem();
}
