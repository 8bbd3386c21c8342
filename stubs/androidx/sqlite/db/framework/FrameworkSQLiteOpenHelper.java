// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper (androidx.sqlite is served only
// as an AAR): its settings, its framework OpenHelper, which creates the schema through the callback and
// keeps the open database in the DBRefHolder, and that holder.
package androidx.sqlite.db.framework;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import kotlin.jvm.functions.Function1;

/**
 * Holds a database's open settings. Its OpenHelper builds the schema through the callback and
 * records the opened database in the holder.
 */
public final class FrameworkSQLiteOpenHelper {
    public final Context context;
    public final String name;
    public final boolean useNoBackupDirectory;
    public final Function1 callback;
    public final boolean allowDataLossOnRecovery;
    public final boolean writeAheadLoggingEnabled;

    public FrameworkSQLiteOpenHelper(Context context, String name, boolean useNoBackupDirectory, Function1 callback,
            boolean allowDataLossOnRecovery, boolean writeAheadLoggingEnabled) {
        this.context = context;
        this.name = name;
        this.useNoBackupDirectory = useNoBackupDirectory;
        this.callback = callback;
        this.allowDataLossOnRecovery = allowDataLossOnRecovery;
        this.writeAheadLoggingEnabled = writeAheadLoggingEnabled;
    }

    public static final class OpenHelper extends SQLiteOpenHelper {
        public final DBRefHolder dbRef;
        public final Function1 callback;
        public final boolean allowDataLossOnRecovery;

        public OpenHelper(Context context, String name, DBRefHolder dbRef, Function1 callback,
                boolean allowDataLossOnRecovery) {
            // The version is fixed at 1 and onUpgrade is empty, whereas androidx takes the version
            // from its callback and hands upgrades on to it.
            super(context, name, null, 1);
            this.dbRef = dbRef;
            this.callback = callback;
            this.allowDataLossOnRecovery = allowDataLossOnRecovery;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            if (callback != null) {
                callback.invoke(db);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            dbRef.db = db;
        }
    }

    public static final class DBRefHolder {
        public SQLiteDatabase db;
    }
}
