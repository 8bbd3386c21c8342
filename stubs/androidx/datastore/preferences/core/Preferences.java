// Stand-in for androidx.datastore.preferences.core.Preferences (datastore is served only as an AAR):
// its Key, a key by name.
package androidx.datastore.preferences.core;

public abstract class Preferences {
    public static final class Key {
        private final String name;

        public Key(String name) {
            this.name = name;
        }
    }
}
