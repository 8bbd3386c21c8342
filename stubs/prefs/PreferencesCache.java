// Stand-in for androidx.datastore's cache of open preference files (AAR only): the paths in use and
// their lock.
package prefs;

import java.util.HashMap;
import java.util.Map;

public final class PreferencesCache {
    public static final Object LOCK = new Object();
    public static final Map cache = new HashMap();

    private PreferencesCache() {
    }
}
