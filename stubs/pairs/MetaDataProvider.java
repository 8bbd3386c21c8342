// Stand-in for the pair (token, VAPID key) that the UnifiedPush connector's store returns (AAR only).
package pairs;

public final class MetaDataProvider {
    public final Object first;
    public final Object second;

    public MetaDataProvider(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
