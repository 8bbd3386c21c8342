// Stand-in for androidx.datastore.preferences.core.MutablePreferences (datastore is served only as an
// AAR): only a parameter type.
package androidx.datastore.preferences.core;

public class MutablePreferences {
}
