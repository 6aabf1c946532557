/*
 * Opens the version-1 SQLite database whose name comes from DatabaseNames for the given string.
 * Each time the database is opened, it makes sure the requests table and an integer key-value
 * table exist.
 */
package pellevan.saykit.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import by.pellevan.DatabaseNames;

public final class RequestDatabaseHelper extends SQLiteOpenHelper {
    public RequestDatabaseHelper(Context context, String str) {
        super(context, DatabaseNames.forName(str), null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        // Only the requests table is created here. SQLiteOpenHelper calls onOpen after onCreate,
        // so kv_int also exists on a fresh database.
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS requests ( ordering INTEGER PRIMARY KEY, body BLOB, batching TEXT, priority INTEGER )");
    }

    @Override
    public final void onOpen(SQLiteDatabase sQLiteDatabase) {
        super.onOpen(sQLiteDatabase);
        // IF NOT EXISTS leaves existing tables and rows alone, so these statements can run on
        // every open.
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS requests ( ordering INTEGER PRIMARY KEY, body BLOB, batching TEXT, priority INTEGER )");
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS kv_int ( k TEXT PRIMARY KEY, v INTEGER )");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int oldVersion, int newVersion) {
    }
}
