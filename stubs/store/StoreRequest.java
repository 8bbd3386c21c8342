// Stand-in for a bundled store client's request (AAR only).
package store;

public final class StoreRequest {
    public final String key;

    public StoreRequest(String key) {
        this.key = key;
    }
}
