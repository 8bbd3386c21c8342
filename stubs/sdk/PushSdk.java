// Stand-in for the RuStore push SDK's entry point (AAR only): keeps what init is given, for the client
// connection to reach the RuStore app with.
package sdk;

import android.app.Application;

import java.util.concurrent.atomic.AtomicBoolean;

import config.SyncConfig;
import di.CoreModule;
import kotlin.Lazy;
import kotlin.LazyKt;
import sync.TokenSyncTask;

import logging.ClientLogger;

public final class PushSdk {
    public static volatile Application application;
    public static volatile String projectId;
    public static volatile ClientLogger logger;

    public static synchronized void init(Application app, String project, ClientLogger clientLogger) {
        application = app;
        projectId = project;
        logger = clientLogger;
        state.set(true);
    }

    /* Set once init has run. */
    public static final AtomicBoolean state = new AtomicBoolean();

    public final Lazy<TokenInitializer> pushTokenInternal = LazyKt.lazy(TokenInitializer::new);
    public final Lazy<RemoteConfigLoader> remoteConfigLoader = LazyKt.lazy(RemoteConfigLoader::new);
    public final Lazy<HostsSynchronizer> hostsSynchronizer = LazyKt.lazy(HostsSynchronizer::new);
    public final Lazy<ClientModeWatcher> clientModeWatcher = LazyKt.lazy(ClientModeWatcher::new);

    public static void prepare(PushSdk sdk) {
        app.core.AppContext.context = application;
    }

    public static SyncConfig config() {
        return new SyncConfig(projectId);
    }

    public static void refresh(SyncConfig config, boolean force) {
        new TokenSyncTask(config, CoreModule.logger).run(force);
    }

    public Application getApplication() {
        return application;
    }

    public void updateClientMode() {
        refresh(config(), false);
    }

    public void reinitialize() {
        refresh(config(), true);
    }
}
