// Stand-in for the RuStore push SDK's token sync (AAR only): asks the RuStore app for the project's
// token and stores it, when forced or when none is stored.
package sync;

import client.RuStoreApp;
import config.SyncConfig;
import data.TokenStore;
import di.CoreModule;
import log.Logger;

public final class TokenSyncTask {
    public final SyncConfig settings;
    public final Logger logger;

    public TokenSyncTask(SyncConfig settings, Logger logger) {
        this.settings = settings;
        this.logger = logger;
    }

    public void run(boolean force) {
        TokenStore store = CoreModule.tokenUseCase().repository.store;
        if (!force && store.getToken() != null) {
            return;
        }
        store.saveToken(RuStoreApp.getToken(settings.projectId), "rustore");
        logger.info("Push token synced");
    }
}
