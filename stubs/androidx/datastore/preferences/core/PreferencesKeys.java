// Stand-in for androidx.datastore.preferences.core.PreferencesKeys (datastore is served only as an
// AAR): stringKey makes a key by name.
package androidx.datastore.preferences.core;

public final class PreferencesKeys {
    private PreferencesKeys() {
    }

    public static Preferences.Key stringKey(String name) {
        return new Preferences.Key(name);
    }
}
