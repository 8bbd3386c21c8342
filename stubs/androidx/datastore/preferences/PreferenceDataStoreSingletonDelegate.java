// Stand-in for androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate (datastore is served
// only as an AAR): the name, corruption handler, migrations and scope of a store.
package androidx.datastore.preferences;

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function1;

public final class PreferenceDataStoreSingletonDelegate {
    public final String name;
    public final ReplaceFileCorruptionHandler corruptionHandler;
    public final Function1 produceMigrations;
    public final CoroutineScope scope;

    public PreferenceDataStoreSingletonDelegate(String name, ReplaceFileCorruptionHandler corruptionHandler,
            Function1 produceMigrations, CoroutineScope scope) {
        this.name = name;
        this.corruptionHandler = corruptionHandler;
        this.produceMigrations = produceMigrations;
        this.scope = scope;
    }
}
