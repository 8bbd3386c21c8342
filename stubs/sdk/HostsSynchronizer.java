// Stand-in for the RuStore push SDK's host sync (AAR only): looks the push host apps up again.
package sdk;

import di.ServiceModule;

public final class HostsSynchronizer {
    public void sync() {
        ServiceModule.clientManager.getValue().refreshClients();
    }
}
