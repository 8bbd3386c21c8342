// Stand-in for a bundled store client's response (AAR only).
package store;

public final class StoreResponse {
    public final String key;
    public final boolean registered;

    public StoreResponse(String key, boolean registered) {
        this.key = key;
        this.registered = registered;
    }
}
