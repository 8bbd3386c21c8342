package app.push.internal;

import config.ConnectionDetails;

import coroutines.CoroutineScopes;
import coroutines.Job2;
import coroutines.TaskDispatcher;

import kotlin.jvm.internal.Intrinsics;

import worklogging.LogTags;

public abstract class ConstraintsTracking {
    public static final String TAG;

    static {
        String tagWithPrefix = LogTags.tagWithPrefix("WorkConstraintsTracker");
        Intrinsics.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(\"WorkConstraintsTracker\")");
        TAG = tagWithPrefix;
    }

    /**
     * Launches ConstraintsListenTask in a scope built from dispatcher and returns its Job2 handle.
     * Only connectionDetails is not null-checked, so it may be null.
     */
    public static final Job2 trackConstraints(ConstraintsSource constraintsSource, ConnectionDetails connectionDetails, TaskDispatcher dispatcher, ConstraintsListener constraintsListener) {
        Intrinsics.checkNotNullParameter(constraintsSource, "<this>");
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(constraintsListener, "listener");
        return CoroutineScopes.launch(CoroutineScopes.scopeOf(dispatcher), null, null, new ConstraintsListenTask(constraintsSource, connectionDetails, constraintsListener, null, 1), 3);
    }
}
