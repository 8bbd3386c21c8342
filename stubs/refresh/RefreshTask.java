// Stand-in for the RuStore push SDK's refresh task (AAR only): refreshes the SDK with its current config.
package refresh;

import sdk.PushSdk;

public final class RefreshTask {
    public void run() {
        PushSdk.refresh(PushSdk.config(), false);
    }
}
