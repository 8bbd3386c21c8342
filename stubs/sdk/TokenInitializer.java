// Stand-in for the RuStore push SDK's token initializer (AAR only): syncs the token once, in its own scope.
package sdk;

import di.CoreModule;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;
import sync.TokenSyncTask;

public final class TokenInitializer {
    public final CoroutineScope coroutineScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null));

    public void tryInitToken() {
        new TokenSyncTask(PushSdk.config(), CoreModule.logger).run(false);
    }
}
