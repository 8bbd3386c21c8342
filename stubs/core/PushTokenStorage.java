// Stand-in for the RuStore push SDK's token storage (AAR only): reads the stored token on its IO dispatcher.
package core;

import data.TokenStore;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class PushTokenStorage {
    public final CoroutineDispatcher dispatcher = Dispatchers.getIO();
    public final TokenStore store;

    public PushTokenStorage(TokenStore store) {
        this.store = store;
    }

    public Object load() {
        return store.getToken();
    }
}
