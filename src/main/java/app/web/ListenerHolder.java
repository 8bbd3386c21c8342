/*
 * Pairs a target with a copy-on-write listener list: an activity gets kind 0 with enabled true, a
 * screen host gets kind 1 with enabled false.
 */
package app.web;

import core.ScreenHost;

import java.util.concurrent.CopyOnWriteArrayList;

import ru.evverix.miq.MainActivity;

public final class ListenerHolder {

    public final boolean enabled;

    public int kind;

    public Object target;

    public kotlin.jvm.functions.Function0 callback;

    public final CopyOnWriteArrayList listeners;

    public ListenerHolder(MainActivity target) {
        this(true);
        this.kind = 0;
        this.target = target;
    }

    public ListenerHolder(ScreenHost target) {
        this(false);
        this.kind = 1;
        this.target = target;
    }

    /**
     * Both typed constructors call this first, so the list exists before kind and target are set.
     */
    public ListenerHolder(boolean enabled) {
        this.enabled = enabled;
        this.listeners = new CopyOnWriteArrayList();
    }
}
