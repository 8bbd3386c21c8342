// Stand-in for androidx.datastore's store settings (AAR only): file name, scope and migrations.
package storage;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class StoreConfig {
    public final String fileName;
    public final CoroutineScope scope;
    public final List migrations;

    public StoreConfig(String fileName, CoroutineScope scope, List migrations) {
        this.fileName = fileName;
        this.scope = scope;
        this.migrations = migrations;
    }
}
