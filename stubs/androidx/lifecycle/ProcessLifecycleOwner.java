// Stand-in for androidx.lifecycle.ProcessLifecycleOwner (lifecycle-process is served only as an
// AAR): the process lifecycle follows the app's started and resumed activities. Its Initializer
// provider (declared in the manifest, as lifecycle-process declares its startup provider) hooks
// the activity callbacks at process start; where no provider is installed, get() hooks the
// process's application on first use.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Counts the app's started and resumed activities and moves one shared lifecycle between CREATED,
 * STARTED and RESUMED as a count reaches one or falls to zero.
 */
public final class ProcessLifecycleOwner implements LifecycleOwner {
    private static final ProcessLifecycleOwner INSTANCE = new ProcessLifecycleOwner();

    private final ProcessLifecycle lifecycle = new ProcessLifecycle();
    private Application app;
    private int started;
    private int resumed;

    public static LifecycleOwner get() {
        try {
            init((Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null));
        } catch (ReflectiveOperationException ignored) {
        }
        return INSTANCE;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    static synchronized void init(Application app) {
        if (app == null || app == INSTANCE.app) return;
        INSTANCE.app = app;
        INSTANCE.started = 0;
        INSTANCE.resumed = 0;
        INSTANCE.lifecycle.moveTo(Lifecycle.State.CREATED);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (++INSTANCE.started == 1) INSTANCE.lifecycle.moveTo(Lifecycle.State.STARTED);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (++INSTANCE.resumed == 1) INSTANCE.lifecycle.moveTo(Lifecycle.State.RESUMED);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Moves down at once. androidx instead waits about 700 ms before dispatching
                // ON_PAUSE and ON_STOP, so a configuration change does not flap the state.
                if (--INSTANCE.resumed == 0 && INSTANCE.started > 0) INSTANCE.lifecycle.moveTo(Lifecycle.State.STARTED);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--INSTANCE.started == 0) INSTANCE.lifecycle.moveTo(Lifecycle.State.CREATED);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    static final class ProcessLifecycle extends Lifecycle {
        private final List<LifecycleObserver> observers = new ArrayList<>();
        private volatile State state = State.INITIALIZED;

        void moveTo(State next) {
            State previous = state;
            if (next == previous) return;
            state = next;
            Event event = next.compareTo(previous) > 0 ? Event.upTo(next) : Event.downTo(next);
            if (event == null) return;
            for (LifecycleObserver observer : new ArrayList<>(observers)) {
                if (observer instanceof LifecycleEventObserver) {
                    ((LifecycleEventObserver) observer).onStateChanged(INSTANCE, event);
                }
            }
        }

        @Override
        public void addObserver(LifecycleObserver observer) {
            // A late observer gets no catch-up events, unlike androidx's LifecycleRegistry. Only
            // LifecycleEventObserver instances are ever notified.
            observers.add(observer);
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return state;
        }
    }

    /** The startup provider: runs before Application.onCreate. */
    public static final class Initializer extends ContentProvider {
        @Override
        public boolean onCreate() {
            init((Application) getContext().getApplicationContext());
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
