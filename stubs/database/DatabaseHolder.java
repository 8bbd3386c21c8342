// Stand-in for the RuStore push SDK's database holder (AAR only): the open helper it hands databases out of.
package database;

import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHolder {
    public final SQLiteOpenHelper helper;

    public DatabaseHolder(SQLiteOpenHelper helper) {
        this.helper = helper;
    }
}
