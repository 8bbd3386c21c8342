// Stand-in for androidx.datastore.preferences.core.PreferencesKeys.stringKey (datastore is served only
// as an AAR) under the readable name keys.KeyFactory.
package keys;

import prefs.PreferenceKey;

public final class KeyFactory {
    private KeyFactory() {
    }

    public static PreferenceKey createKey(String name) {
        return new PreferenceKey(name);
    }
}
