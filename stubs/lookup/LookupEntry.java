// Stand-in for a bundled store client's registered request entry (AAR only).
package lookup;

public final class LookupEntry {
    public final String key;

    public LookupEntry(String key) {
        this.key = key;
    }
}
