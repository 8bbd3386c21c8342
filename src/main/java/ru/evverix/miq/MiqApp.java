/*
 * On process start, creates the data repository and the push manager, then sets up notification
 * channels and starts push. Failures in those two steps are swallowed. Finally it registers a
 * listener on the repository's session store. It owns a coroutine scope on the IO dispatcher under
 * a supervisor job, so one failing child coroutine does not cancel its siblings. repo and push are
 * assigned only in onCreate, and their getters throw if called earlier.
 */
package ru.evverix.miq;

import app.push.PushManager;

import android.app.Application;

import app.runtime.ActionHandler;

import app.utils.ViewUtilsBase;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CompletableJob;

import kotlinx.coroutines.CoroutineScope;

import ru.evverix.miq.data.MiqRepository;
import ru.evverix.miq.data.SessionStore;

import kotlin.jvm.internal.Intrinsics;

public final class MiqApp extends Application {
    public volatile Long deviceSessionVersion;
    public MiqRepository repo;
    public PushManager push;
    public final CoroutineScope scope;
    public static final int DEFAULT_FLAG = 0;

    public MiqApp() {
        // A supervisor job with no parent, so the scope lives until it is cancelled explicitly.
        CompletableJob job = kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
        scope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getIO()));
    }

    public final PushManager getPush() {
        PushManager pushManager = push;
        if (pushManager == null) {
            // This call always throws, so the throw null that follows is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("push");
            throw null;
        } else {
            return pushManager;
        }
    }

    public final MiqRepository getRepo() {
        MiqRepository repository = repo;
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repo");
            throw null;
        } else {
            return repository;
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The repository must exist before the push manager, which takes it as a constructor
        // argument.
        repo = new MiqRepository(this);
        push = new PushManager(this, getRepo());
        // Start-up failures here are ignored so the app still launches
        try {
            ViewUtilsBase.createNotificationChannels(this);
        } catch (Throwable ignored) {
        }
        try {
            getPush().start();
        } catch (Throwable ignored) {
        }
        SessionStore sessionStore;
        ActionHandler sessionListener;
        sessionStore = getRepo().sessionStore;
        sessionListener = new ActionHandler(5, this);
        // SessionStore notifies listeners from its synchronized methods. Adding under the same
        // monitor keeps this add from racing with the copy those methods take of the list.
        synchronized (sessionStore) {
            sessionStore.listeners.add(sessionListener);
        }
    }
}
