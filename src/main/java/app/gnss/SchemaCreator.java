package app.gnss;

import android.database.sqlite.SQLiteDatabase;

/**
 * Creates the tables of a DbHelper database when its file is first created.
 */
public interface SchemaCreator {
    void createTables(SQLiteDatabase database);
}
