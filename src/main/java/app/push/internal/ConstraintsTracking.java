package app.push.internal;

import config.ConnectionDetails;

import coroutines.TaskDispatcher;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import worklogging.LogTags;

public abstract class ConstraintsTracking {
    public static final String TAG;

    static {
        String tagWithPrefix = LogTags.tagWithPrefix("WorkConstraintsTracker");
        Intrinsics.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(\"WorkConstraintsTracker\")");
        TAG = tagWithPrefix;
    }

    /**
     * Launches ConstraintsListenTask in a scope built from dispatcher and returns its Job.
     * Only connectionDetails is not null-checked, so it may be null.
     */
    public static final Job trackConstraints(ConstraintsSource constraintsSource, ConnectionDetails connectionDetails, TaskDispatcher dispatcher, ConstraintsListener constraintsListener) {
        Intrinsics.checkNotNullParameter(constraintsSource, "<this>");
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(constraintsListener, "listener");
        return BuildersKt.launch(CoroutineScopeKt.CoroutineScope(dispatcher.context), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConstraintsListenTask(constraintsSource, connectionDetails, constraintsListener, null, 1));
    }
}
