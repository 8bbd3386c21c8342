// Stand-in for androidx.work.Configuration (WorkManager is served only as an AAR): only passed along.
package androidx.work;

public final class Configuration {
    Configuration(Builder builder) {
    }

    public static final class Builder {
        public Configuration build() {
            return new Configuration(this);
        }
    }
}
