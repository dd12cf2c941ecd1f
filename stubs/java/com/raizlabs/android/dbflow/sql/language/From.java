// Stands in for DBFlow 3 (not served): From, the table of a select or delete.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import java.util.List;

public class From<TModel> {

    private final Select select;
    private final Class<TModel> table;

    /** A null select makes this a delete. */
    From(Select select, Class<TModel> table) {
        this.select = select;
        this.table = table;
    }

    Select getSelect() {
        return select;
    }

    Class<TModel> getTable() {
        return table;
    }

    public Where<TModel> where(SQLCondition... conditions) {
        return new Where<>(this, conditions);
    }

    public List<TModel> queryList() {
        return where().queryList();
    }

    /** Runs a delete (and returns null) or returns the cursor of a select. */
    public Cursor query() {
        return where().query();
    }
}
