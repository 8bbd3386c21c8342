// Stand-in for the RuStore push SDK's service module (AAR only): the sync settings and the IPC client
// manager of the initialized SDK.
package di;

import config.SyncConfig;
import ipc.ClientManager;
import kotlin.Lazy;
import kotlin.LazyKt;
import sdk.PushSdk;

public final class ServiceModule {
    public static final Lazy<ClientManager> clientManager = LazyKt.lazy(() -> new ClientManager(PushSdk.application));

    private ServiceModule() {
    }

    public static SyncConfig syncSettings() {
        return PushSdk.config();
    }
}
