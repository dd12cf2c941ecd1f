// Stands in for DBFlow 3 (not served): ModelAdapter, the base of the generated *_Adapter classes.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * No model-change notification is sent here after a save, insert, update or delete, whereas DBFlow
 * notifies its listeners after each of them.
 */
public abstract class ModelAdapter<TModel> {

    public abstract Class<TModel> getModelClass();

    public abstract void updateAutoIncrement(TModel model, Number id);

    public abstract Number getAutoIncrementingId(TModel model);

    public abstract void bindToInsertValues(ContentValues values, TModel model);

    public abstract void bindToContentValues(ContentValues values, TModel model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, TModel model, int start);

    public abstract void bindToStatement(DatabaseStatement statement, TModel model);

    public abstract void loadFromCursor(Cursor cursor, TModel model);

    public abstract boolean exists(TModel model);

    public abstract ConditionGroup getPrimaryConditionClause(TModel model);

    public abstract TModel newInstance();

    public abstract BaseProperty getProperty(String columnName);

    public abstract String getAutoIncrementingColumnName();

    public abstract String getCompiledStatementQuery();

    public abstract String getCreationQuery();

    public abstract String getInsertStatementQuery();

    public abstract String getTableName();

    /** Updates the row when it exists, else inserts it. */
    public void save(TModel model) {
        if (exists(model)) {
            updateRow(model);
        } else {
            insertRow(model);
        }
    }

    public void insert(TModel model) {
        insertRow(model);
    }

    public void update(TModel model) {
        updateRow(model);
    }

    public void delete(TModel model) {
        List<String> args = new ArrayList<>();
        String where = primaryWhere(model, args);
        database().delete(getTableName(), where, args.toArray(new String[0]));
    }

    // save() calls these rather than insert()/update(), so that an adapter overriding those to
    // process child rows does not process them a second time.
    private void insertRow(TModel model) {
        // A new statement is compiled and closed for every insert, whereas DBFlow's adapter
        // compiles its insert statement once and reuses it.
        SQLiteStatement statement = database().compileStatement(getInsertStatementQuery());
        try {
            bindToInsertStatement(new DatabaseStatement(statement), model, 0);
            updateAutoIncrement(model, statement.executeInsert());
        } finally {
            statement.close();
        }
    }

    private void updateRow(TModel model) {
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        List<String> args = new ArrayList<>();
        String where = primaryWhere(model, args);
        database().update(getTableName(), values, where, args.toArray(new String[0]));
    }

    private String primaryWhere(TModel model, List<String> args) {
        StringBuilder where = new StringBuilder();
        getPrimaryConditionClause(model).appendTo(where, args);
        return where.toString();
    }

    private SQLiteDatabase database() {
        return FlowManager.getWritableDatabaseForTable(getModelClass());
    }
}
