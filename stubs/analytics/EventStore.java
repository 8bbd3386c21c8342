// Stand-in for the VK push SDK's analytics event table (AAR only): the stored events, in
// order, written on its own scheduler.
package analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import oneshot.Scheduler;

public final class EventStore {
    public final List<StoredEvent> events = Collections.synchronizedList(new ArrayList<>());
    public final Object scheduler = new Scheduler(Executors.newSingleThreadExecutor());

    public void insert(StoredEvent event) {
        events.add(event);
    }
}
