// Stand-in for androidx.room.InvalidationTracker (Room's runtime is served only as an AAR): keeps the
// observers added to it.
package androidx.room;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class InvalidationTracker {
    public final Set<Observer> observers = new CopyOnWriteArraySet<>();

    public void addObserver(Observer observer) {
        observers.add(observer);
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    public abstract static class Observer {
        public abstract void onInvalidated(Set<String> tables);
    }
}
