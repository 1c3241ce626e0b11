/*
 * Stand-in for com.google.android.gms.wearable.DataEventBuffer (play-services-wearable), which no
 * registry here serves. Written from its callers in this tree (ConfigurableConnectedWatchFace and
 * WeatherConfigurableConnectedWatchFace.onDataChanged iterate the same buffer one after the other):
 * the events of one delivery, iterable as often as needed until released.
 */
package com.google.android.gms.wearable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DataEventBuffer implements Iterable<DataEvent> {

    private List<DataEvent> mEvents;

    DataEventBuffer(List<DataEvent> events) {
        mEvents = Collections.unmodifiableList(new ArrayList<>(events));
    }

    public int getCount() {
        return mEvents.size();
    }

    public DataEvent get(int index) {
        return mEvents.get(index);
    }

    @Override
    public Iterator<DataEvent> iterator() {
        return mEvents.iterator();
    }

    /**
     * Frees the buffer; it is empty afterwards.
     */
    public void release() {
        mEvents = Collections.emptyList();
    }
}
