// Stands in for DBFlow 3 (not served): ModelContainerAdapter, the base of the generated *_Container classes.
package com.raizlabs.android.dbflow.structure.container;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

import java.util.HashMap;
import java.util.Map;

/**
 * Only the abstract binding methods are declared here, whereas DBFlow's class also has save,
 * insert, update and delete methods for containers.
 */
public abstract class ModelContainerAdapter<TModel> {

    /** Column name to its Java type, filled by the generated constructor. */
    protected final Map<String, Class<?>> columnMap = new HashMap<>();

    public abstract Class<TModel> getModelClass();

    public abstract String getTableName();

    public abstract void bindToContentValues(ContentValues contentValues, ModelContainer<TModel, ?> container);

    public abstract void bindToInsertValues(ContentValues contentValues, ModelContainer<TModel, ?> container);

    public abstract void bindToStatement(DatabaseStatement statement, ModelContainer<TModel, ?> container);

    public abstract void bindToInsertStatement(DatabaseStatement statement, ModelContainer<TModel, ?> container, int start);

    public abstract boolean exists(ModelContainer<TModel, ?> container);

    public abstract void loadFromCursor(Cursor cursor, ModelContainer<TModel, ?> container);

    public abstract ConditionGroup getPrimaryConditionClause(ModelContainer<TModel, ?> container);

    public abstract ForeignKeyContainer<TModel> toForeignKeyContainer(TModel model);

    public abstract TModel toModel(ModelContainer<TModel, ?> container);
}
