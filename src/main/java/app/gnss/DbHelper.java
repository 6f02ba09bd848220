/*
 * Opens a version-1 SQLite database under the given name and lets a SchemaCreator build its tables
 * when the file is first created.
 */
package app.gnss;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DbHelper extends SQLiteOpenHelper {
    public DbHelper(Context context, String name, SchemaCreator schema) {
        super(context, name, null, 1);
        this.schema = schema;
    }

    public SchemaCreator schema;

    @Override
    public final void onCreate(SQLiteDatabase database) {
        // SQLiteOpenHelper calls this only when the database does not exist yet, so later opens
        // never rebuild tables.
        this.schema.createTables(database);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}
