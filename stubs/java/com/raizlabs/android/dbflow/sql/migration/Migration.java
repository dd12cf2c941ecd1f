// Stands in for DBFlow 3 (not served): the Migration interface run by FlowSQLiteOpenHelper.onUpgrade.
package com.raizlabs.android.dbflow.sql.migration;

import android.database.sqlite.SQLiteDatabase;

public interface Migration {

    void onPreMigrate();

    void migrate(SQLiteDatabase database);

    void onPostMigrate();
}
