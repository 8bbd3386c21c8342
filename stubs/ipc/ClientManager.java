// Stand-in for the VK push SDK's IPC client manager (AAR only): the host apps that serve push, found
// through the package manager and kept until refreshed.
package ipc;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

import core.Host;

public final class ClientManager {
    public static final String ACTION = "ru.rustore.sdk.pushclient.BIND";
    public final Context context;
    private List<Host> clients;

    public ClientManager(Context context) {
        this.context = context;
    }

    public synchronized List<Host> loadClients(boolean refresh) {
        if (clients == null || refresh) {
            List<Host> found = new ArrayList<>();
            for (ResolveInfo info : context.getPackageManager().queryIntentServices(new Intent(ACTION), 0)) {
                found.add(new Host(info.serviceInfo.packageName));
            }
            clients = found;
        }
        return clients;
    }

    public void refreshClients() {
        loadClients(true);
    }
}
