// Stand-in for androidx.sqlite's reference to the open database (AAR only).
package sqlite;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseReferenceHolder {
    public SQLiteDatabase database;
}
