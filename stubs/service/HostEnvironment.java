// Stand-in for the bundled SDKs' clock and host feature checks (AAR only): time since boot, a
// description of the host and whether a feature is on. The last two are suspend functions.
package service;

import android.content.Context;

import app.push.coroutine.PushSuspendTask;

import kotlin.coroutines.Continuation;

public interface HostEnvironment {
    long elapsedRealtime();

    Object describe(Context context, Continuation continuation);

    Object isEnabled(Context context, PushSuspendTask continuation);
}
