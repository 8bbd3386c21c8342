// Stand-in for the VK push SDK's analytics event table (AAR only, minified k7): the stored events, in
// order, written on its own dispatcher.
package k7;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import b7.SessionEvent;
import bd.Dispatcher;

public final class EventStore {
    public final List<SessionEvent> events = Collections.synchronizedList(new ArrayList<>());
    public final Object dispatcher = new Dispatcher(Executors.newSingleThreadExecutor());

    public void insert(SessionEvent event) {
        events.add(event);
    }
}
