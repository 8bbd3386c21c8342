// Stand-in for androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate (minified name s0.b_2;
// datastore is served only as an AAR): the name, corruption handler, migrations and scope of a store.
package s0;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function1;

public final class b_2 {
    public final String name;
    public final k0.b_2 corruptionHandler;
    public final Function1 produceMigrations;
    public final CoroutineScope scope;

    public b_2(String name, k0.b_2 corruptionHandler, Function1 produceMigrations, CoroutineScope scope) {
        this.name = name;
        this.corruptionHandler = corruptionHandler;
        this.produceMigrations = produceMigrations;
        this.scope = scope;
    }
}
