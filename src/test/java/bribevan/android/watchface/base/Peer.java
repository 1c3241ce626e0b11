/*
 * Acts as the phone side of the in-process Wearable data layer. Its constructor connects a
 * GoogleApiClient and registers two listeners. One records each data item's path and DataMap in
 * parallel lists, and the other records message paths. The static idle helpers pump the main
 * looper between short sleeps, so replies posted from the data layer's background threads get
 * delivered. Tests call them after every action that sends something.
 */
package bribevan.android.watchface.base;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helper: another device on the in-process data layer. It records the data items and
 * messages that the app's clients send, so a test can check what reached "the other side".
 */
public class Peer {

    /**
     * paths and dataMaps are always appended together, so the same index in both refers to the
     * same data event.
     */
    public final List<String> paths = new ArrayList<>();
    public final List<DataMap> dataMaps = new ArrayList<>();
    public final List<String> messages = new ArrayList<>();
    public final GoogleApiClient client;

    public Peer() {
        client = new GoogleApiClient.Builder(RuntimeEnvironment.getApplication()).addApi(Wearable.API).build();
        // connect is asynchronous; the constructor waits up to about three seconds, and if the
        // client is still not connected it returns anyway.
        client.connect();
        Wearable.DataApi.addListener(client, events -> {
            for (DataEvent event : events) {
                paths.add(event.getDataItem().getUri().getPath());
                dataMaps.add(DataMapItem.fromDataItem(event.getDataItem()).getDataMap());
            }
        });
        Wearable.MessageApi.addListener(client, (MessageEvent event) -> messages.add(event.getPath()));
        idleUntil(client::isConnected);
    }

    /**
     * The last data map sent on a path that contains the given part, or null.
     */
    public DataMap lastDataMap(String pathPart) {
        // Scans from the end so the most recent match wins; the part is matched by contains, e.g.
        // "FitInfo" matches "/WatchFace/FitInfo".
        for (int i = paths.size() - 1; i >= 0; i--) {
            if (paths.get(i).contains(pathPart)) {
                return dataMaps.get(i);
            }
        }
        return null;
    }

    /**
     * Runs the main looper, with short pauses for the data layer's background threads, until the
     * condition holds or about three seconds have passed.
     */
    public static void idleUntil(BooleanSupplier condition) {
        // 300 rounds with 10 ms sleeps gives the roughly three seconds, plus the time spent
        // idling.
        idle(300, condition);
    }

    /**
     * Lets about 200 ms of queued work and background replies run.
     */
    public static void idle() {
        // The condition is never true, so all 20 rounds always run.
        idle(20, () -> false);
    }

    private static void idle(int rounds, BooleanSupplier condition) {
        for (int i = 0; i < rounds; i++) {
            // Idles before checking, so the condition sees the effects of work that was already
            // queued; the sleep lets background threads post more.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops early, so the caller's next check can fail
                // normally.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
