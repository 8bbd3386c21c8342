// Stand-in for the RuStore push SDK's config loader (AAR only): reads the notification defaults from
// the app's manifest metadata.
package sdk;

import app.push.internal.DeferredProvider;
import config.MetaDataProvider;
import pushconfig.PushConfig;

public final class RemoteConfigLoader {
    public volatile PushConfig config;

    public void load() {
        config = (PushConfig) new DeferredProvider(22, new MetaDataProvider(PushSdk.application)).invoke();
    }
}
