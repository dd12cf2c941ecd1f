// Stands in for DBFlow 3 (not served): Where, the conditions of a query and the ways to run it.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;

import java.util.ArrayList;
import java.util.List;

public class Where<TModel> {

    private final From<TModel> from;
    private final ConditionGroup conditions = ConditionGroup.clause();

    Where(From<TModel> from, SQLCondition... conditions) {
        this.from = from;
        for (SQLCondition condition : conditions) {
            this.conditions.and(condition);
        }
    }

    public Where<TModel> and(SQLCondition condition) {
        conditions.and(condition);
        return this;
    }

    /** Runs a delete (and returns null) or returns the cursor of a select. */
    public Cursor query() {
        List<String> args = new ArrayList<>();
        if (from.getSelect() == null) {
            String sql = "DELETE FROM " + tableName() + whereClause(args);
            database().execSQL(sql, args.toArray());
            return null;
        }
        String sql = "SELECT " + from.getSelect().getColumns() + " FROM " + tableName() + whereClause(args);
        return database().rawQuery(sql, args.toArray(new String[0]));
    }

    /** The first matching row, or null when none matches. */
    public TModel querySingle() {
        // DBFlow adds LIMIT 1; here every matching row is fetched and only the first is read.
        List<TModel> models = load(true);
        return models.isEmpty() ? null : models.get(0);
    }

    public List<TModel> queryList() {
        return load(false);
    }

    /** The number of matching rows. */
    public long count() {
        List<String> args = new ArrayList<>();
        String sql = "SELECT COUNT(*) FROM " + tableName() + whereClause(args);
        return DatabaseUtils.longForQuery(database(), sql, args.toArray(new String[0]));
    }

    /** Loads the first matching row into the container and returns it, or null when none matches. */
    public <C extends ModelContainer<TModel, ?>> C queryModelContainer(C container) {
        Cursor cursor = query();
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            FlowManager.getContainerAdapter(from.getTable()).loadFromCursor(cursor, container);
            return container;
        } finally {
            cursor.close();
        }
    }

    private List<TModel> load(boolean firstOnly) {
        ModelAdapter<TModel> adapter = FlowManager.getModelAdapter(from.getTable());
        List<TModel> models = new ArrayList<>();
        Cursor cursor = query();
        try {
            while (cursor.moveToNext()) {
                TModel model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
                if (firstOnly) {
                    break;
                }
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    private String whereClause(List<String> args) {
        if (conditions.isEmpty()) {
            return "";
        }
        StringBuilder sql = new StringBuilder(" WHERE ");
        conditions.appendTo(sql, args);
        return sql.toString();
    }

    private String tableName() {
        return FlowManager.getTableName(from.getTable());
    }

    private SQLiteDatabase database() {
        return FlowManager.getWritableDatabaseForTable(from.getTable());
    }
}
