// Stand-in for androidx.sqlite's framework open helper (AAR only): creates the schema through the
// callback and keeps the open database in the reference holder.
package sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import kotlin.jvm.functions.Function1;

public final class DatabaseOpenHelper extends SQLiteOpenHelper {
    public final DatabaseReferenceHolder reference;
    public final Function1 callback;
    public final boolean allowMigrationFallback;

    public DatabaseOpenHelper(Context context, String name, DatabaseReferenceHolder reference, Function1 callback,
            boolean allowMigrationFallback) {
        super(context, name, null, 1);
        this.reference = reference;
        this.callback = callback;
        this.allowMigrationFallback = allowMigrationFallback;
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
        reference.database = db;
    }
}
