// Stand-in for the RuStore push SDK's client mode watcher (AAR only): keeps the listeners told when the
// client mode changes or the SDK must start over.
package sdk;

import android.app.Application;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function0;

public final class ClientModeWatcher {
    public final List<Function0<?>> modeListeners = new CopyOnWriteArrayList<>();
    public final List<Function0<?>> resetListeners = new CopyOnWriteArrayList<>();

    public void addClientModeListener(Application application, Function0<?> onModeChanged, Function0<?> onReset) {
        modeListeners.add(onModeChanged);
        resetListeners.add(onReset);
    }
}
