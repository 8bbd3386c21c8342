// Stand-in for androidx.datastore.preferences.core.Preferences.Key (datastore is served only as an
// AAR): a key by name.
package prefs;

public final class PreferenceKey {
    public final String name;

    public PreferenceKey(String name) {
        this.name = name;
    }
}
