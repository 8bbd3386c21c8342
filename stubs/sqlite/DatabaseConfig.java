// Stand-in for androidx.sqlite's open-helper configuration (AAR only).
package sqlite;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class DatabaseConfig {
    public final Context context;
    public final String name;
    public final boolean noBackupDir;
    public final Function1 callback;
    public final boolean allowMigrationFallback;
    public final boolean writeAheadLogging;

    public DatabaseConfig(Context context, String name, boolean noBackupDir, Function1 callback,
            boolean allowMigrationFallback, boolean writeAheadLogging) {
        this.context = context;
        this.name = name;
        this.noBackupDir = noBackupDir;
        this.callback = callback;
        this.allowMigrationFallback = allowMigrationFallback;
        this.writeAheadLogging = writeAheadLogging;
    }
}
