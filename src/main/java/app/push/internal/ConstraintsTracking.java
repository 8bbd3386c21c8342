package app.push.internal;

import androidx.work.Logger;
import androidx.work.impl.constraints.OnConstraintsStateChangedListener;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.model.WorkSpec;

import coroutines.CoroutineScopes;
import coroutines.Job2;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class ConstraintsTracking {
    public static final String TAG;

    static {
        String tagWithPrefix = Logger.tagWithPrefix("WorkConstraintsTracker");
        Intrinsics.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(\"WorkConstraintsTracker\")");
        TAG = tagWithPrefix;
    }

    /**
     * Launches ConstraintsListenTask in a scope built from dispatcher and returns its Job2 handle.
     * Only workSpec is not null-checked, so it may be null.
     */
    public static final Job2 trackConstraints(WorkConstraintsTracker constraintsTracker, WorkSpec workSpec, CoroutineDispatcher dispatcher, OnConstraintsStateChangedListener constraintsListener) {
        Intrinsics.checkNotNullParameter(constraintsTracker, "<this>");
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(constraintsListener, "listener");
        return CoroutineScopes.launch(CoroutineScopes.scopeOf(dispatcher), null, null, new ConstraintsListenTask(constraintsTracker, workSpec, constraintsListener, null, 1), 3);
    }
}
