package app.runtime;

import keys.KeyFactory;

import prefs.PreferenceEditor;
import prefs.PreferenceKey;

/**
 * Shared preference keys, plus hooks that subclasses fill in for formatting timestamps, storing
 * values and deciding on refresh.
 */
public abstract class UsageTracker {
    public static final PreferenceKey FIRE_GLOBAL_KEY = new PreferenceKey("fire-global");
    public static final PreferenceKey LAST_USED_DATE_KEY;

    static {
        new PreferenceKey("fire-count");
        LAST_USED_DATE_KEY = KeyFactory.createKey("last-used-date");
    }

    public abstract String formatTimestamp(long millis);

    public abstract void storeValue(PreferenceEditor preferenceEditor, String value);

    public abstract boolean shouldRefresh(PreferenceKey preferenceKey, long timestamp);
}
