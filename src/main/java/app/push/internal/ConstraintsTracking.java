/*
 * Starts a coroutine that watches one work spec's constraints through a WorkConstraintsTracker and
 * reports changes to a listener. The static initializer builds the shared log tag once, when the
 * class loads, before any tracking call can use it.
 */
package app.push.internal;

import androidx.work.Logger;
import androidx.work.impl.constraints.OnConstraintsStateChangedListener;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.model.WorkSpec;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public abstract class ConstraintsTracking {
    public static final String TAG;

    static {
        // Logger.tagWithPrefix adds WorkManager's log prefix to the given name, and the not-null
        // check fails at class load if it ever returned null.
        String tagWithPrefix = Logger.tagWithPrefix("WorkConstraintsTracker");
        Intrinsics.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(\"WorkConstraintsTracker\")");
        TAG = tagWithPrefix;
    }

    /**
     * Launches ConstraintsListenTask in a scope built from dispatcher and returns its Job.
     * Only workSpec is not null-checked, so it may be null.
     */
    public static final Job trackConstraints(WorkConstraintsTracker constraintsTracker, WorkSpec workSpec, CoroutineDispatcher dispatcher, OnConstraintsStateChangedListener constraintsListener) {
        Intrinsics.checkNotNullParameter(constraintsTracker, "<this>");
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(constraintsListener, "listener");
        // Each call builds a fresh scope from the dispatcher alone, so cancelling the returned Job
        // is the way to stop tracking. CoroutineStart.DEFAULT schedules the task at once.
        return BuildersKt.launch(CoroutineScopeKt.CoroutineScope(dispatcher), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConstraintsListenTask(constraintsTracker, workSpec, constraintsListener, null, 1));
    }
}
