// Stand-in for the RuStore push SDK's manifest metadata reader (AAR only): its context.
package config;

public final class MetaDataProvider {
    public final Object context;

    public MetaDataProvider(Object context) {
        this.context = context;
    }
}
