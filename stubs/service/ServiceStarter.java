// Stand-in for the RuStore push SDK's service starter (AAR only): starts its service intent.
package service;

import android.content.Context;
import android.content.Intent;

public final class ServiceStarter {
    public final Context context;
    public final Intent intent;

    public ServiceStarter(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    public void start() {
        context.startService(intent);
    }
}
