/*
 * Abstract base holding DataStore preference keys. It declares hooks to format a timestamp, store
 * a value into mutable preferences and decide, from a key and a timestamp, whether to refresh.
 */
package app.runtime;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public abstract class UsageTracker {
    public static final Preferences.Key FIRE_GLOBAL_KEY = new Preferences.Key("fire-global");
    public static final Preferences.Key LAST_USED_DATE_KEY;

    static {
        new Preferences.Key("fire-count");
        // A string-typed key built through PreferencesKeys.
        LAST_USED_DATE_KEY = PreferencesKeys.stringKey("last-used-date");
    }

    public abstract String formatTimestamp(long millis);

    public abstract void storeValue(MutablePreferences preferences, String value);

    public abstract boolean shouldRefresh(Preferences.Key key, long timestamp);
}
