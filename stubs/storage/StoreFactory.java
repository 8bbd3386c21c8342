// Stand-in for androidx.datastore's store factory (AAR only): what a store is made from.
package storage;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class StoreFactory {
    public final String fileName;
    public final CoroutineScope scope;
    public final List migrations;

    public StoreFactory(String fileName, CoroutineScope scope, List migrations) {
        this.fileName = fileName;
        this.scope = scope;
        this.migrations = migrations;
    }
}
