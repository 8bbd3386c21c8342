// Stand-in for a bundled store client (AAR only; no store service can be reached here): answers each
// request with its key and whether an entry was registered for it.
package store;

public class StoreClient {
    public volatile boolean initialized;

    public void ensureInitialized() {
        initialized = true;
    }

    public StoreResponse send(StoreRequest request, boolean registered) {
        return new StoreResponse(request.key, registered);
    }
}
