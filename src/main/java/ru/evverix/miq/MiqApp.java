package ru.evverix.miq;

import app.push3.PushManager;

import a.a_2;

import android.app.Application;

import app.runtime.ActionHandler;

import app.utils.ViewUtilsBase;

import i9.b0_2;
import i9.l0_2;
import i9.t1_2;

import n9.d_2;

import p9.e_2;

import ru.evverix.miq.data.MiqRepository;
import ru.evverix.miq.data.SessionStore;

import y8.Intrinsics;

public final class MiqApp extends Application {
    public volatile Long cachedLong;
    public MiqRepository repo;
    public PushManager push;
    public final d_2 scope;
    public static final int DEFAULT_FLAG = 0;

    public MiqApp() {
        t1_2 handler = new t1_2();
        e_2 defaultDispatcher = l0_2.a;
        scope = b0_2.a(a_2.t(handler, p9.d_2.c));
    }

    /**
     * Usable only after onCreate has assigned push; before that this path never returns a value.
     */
    public final PushManager getPush() {
        PushManager pushManager = push;
        if (pushManager == null) {
            Intrinsics.k("push");
            throw null;
        } else {
            return pushManager;
        }
    }

    public final MiqRepository getRepo() {
        MiqRepository repository = repo;
        if (repository == null) {
            Intrinsics.k("repo");
            throw null;
        } else {
            return repository;
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // repo must be set before PushManager is built, since getRepo does not return while repo
        // is null.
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
        ActionHandler pushClick;
        sessionStore = getRepo().sessionStore;
        pushClick = new ActionHandler(5, this);
        // Adding under the store's own lock keeps this from racing the store's synchronized clear
        // and save, which walk the listeners.
        synchronized (sessionStore) {
            sessionStore.listeners.add(pushClick);
        }
    }
}
