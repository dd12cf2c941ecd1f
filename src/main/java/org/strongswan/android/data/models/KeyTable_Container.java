/*
 * Maps KeyTable rows between the database and DBFlow's ModelContainer, a holder keyed by column
 * name, and turns a container into a KeyTable or a KeyTable into a key-only foreign-key container.
 * Writes go through two pairs of binders: the full binders add key_id and then delegate to the
 * insert binders, which handle key_name, key_thumb and size, so those three columns are bound in
 * one place. Reads fill the container from a Cursor one column at a time. exists and
 * getPrimaryConditionClause identify a row by key_id alone.
 */
package org.strongswan.android.data.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

/**
 * This is generated code. Please do not modify
 */
public final class KeyTable_Container extends ModelContainerAdapter<KeyTable> {
  /**
   * Registers each column's Java type in columnMap. key_id is a primitive int, while size is a
   * boxed Integer and so may hold null.
   */
  public KeyTable_Container(DatabaseHolder databaseHolder) {
    super();
    columnMap.put("key_id", int.class);
    columnMap.put("key_name", String.class);
    columnMap.put("key_thumb", String.class);
    columnMap.put("size", Integer.class);
  }

  @Override
  public final Class<KeyTable> getModelClass() {
    return KeyTable.class;
  }

  @Override
  public final String getTableName() {
    return "`KeyTable`";
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues,
      ModelContainer<KeyTable, ?> container) {
    // key_id is added here and not in bindToInsertValues, so values built by bindToInsertValues
    // alone leave key_id out.
    contentValues.put("`key_id`", container.getIntValue("key_id"));
    bindToInsertValues(contentValues, container);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues,
      ModelContainer<KeyTable, ?> container) {
    // Each nullable column is written as an explicit SQL NULL rather than left out, so an update
    // built from these values sets a stored value back to NULL.
    String keyName = container.getStringValue("key_name");
    if (keyName != null) {
      contentValues.put("`key_name`", keyName);
    } else {
      contentValues.putNull("`key_name`");
    }
    String keyThumb = container.getStringValue("key_thumb");
    if (keyThumb != null) {
      contentValues.put("`key_thumb`", keyThumb);
    } else {
      contentValues.putNull("`key_thumb`");
    }
    Integer size = container.getIntegerValue("size");
    if (size != null) {
      contentValues.put("`size`", size);
    } else {
      contentValues.putNull("`size`");
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
      ModelContainer<KeyTable, ?> container) {
    // key_id takes position 1, and passing start 1 below shifts the other three columns to
    // positions 2, 3 and 4.
    statement.bindLong(1, container.getIntValue("key_id"));
    bindToInsertStatement(statement, container, 1);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      ModelContainer<KeyTable, ?> container, int start) {
    // Positions are start + 1 to start + 3. With start 0, key_name, key_thumb and size land at 1,
    // 2 and 3; with start 1, as bindToStatement passes, they land at 2, 3 and 4.
    String keyName = container.getStringValue("key_name");
    if (keyName != null) {
      statement.bindString(start + 1, keyName);
    } else {
      statement.bindNull(start + 1);
    }
    String keyThumb = container.getStringValue("key_thumb");
    if (keyThumb != null) {
      statement.bindString(start + 2, keyThumb);
    } else {
      statement.bindNull(start + 2);
    }
    Integer size = container.getIntegerValue("size");
    if (size != null) {
      statement.bindLong(start + 3, size);
    } else {
      statement.bindNull(start + 3);
    }
  }

  @Override
  public final boolean exists(ModelContainer<KeyTable, ?> container) {
    // A key_id of 0 or below returns false without any query. A positive id counts matching rows:
    // for key_id 5 it runs a count with WHERE key_id = 5 and returns true when the count is at
    // least one.
    if (container.getIntValue("key_id") > 0) {
      long count = new Select(Method.count())
                                     .from(KeyTable.class)
                                     .where(getPrimaryConditionClause(container))
                                     .count();
      return count > 0;
    }
    return false;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ModelContainer<KeyTable, ?> container) {
    int index_key_id = cursor.getColumnIndex("key_id");
    // A column missing from the cursor (index -1) and a SQL NULL both fall back to putDefault, so
    // a partial projection still leaves an entry for every column in the container.
    if(index_key_id != -1 && !cursor.isNull(index_key_id)) {
      container.put("key_id", cursor.getInt(index_key_id));
    } else {
      container.putDefault("key_id");
    }
    int index_key_name = cursor.getColumnIndex("key_name");
    if(index_key_name != -1 && !cursor.isNull(index_key_name)) {
      container.put("key_name", cursor.getString(index_key_name));
    } else {
      container.putDefault("key_name");
    }
    int index_key_thumb = cursor.getColumnIndex("key_thumb");
    if(index_key_thumb != -1 && !cursor.isNull(index_key_thumb)) {
      container.put("key_thumb", cursor.getString(index_key_thumb));
    } else {
      container.putDefault("key_thumb");
    }
    int index_size = cursor.getColumnIndex("size");
    if(index_size != -1 && !cursor.isNull(index_size)) {
      container.put("size", cursor.getInt(index_size));
    } else {
      container.putDefault("size");
    }
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ModelContainer<KeyTable, ?> container) {
    return ConditionGroup.clause().and(KeyTable_Table.key_id.eq(container.getIntValue("key_id")));
  }

  @Override
  public final ForeignKeyContainer<KeyTable> toForeignKeyContainer(KeyTable model) {
    ForeignKeyContainer<KeyTable> foreignKeyContainer = new ForeignKeyContainer<KeyTable>(KeyTable.class);
    // Only key_id is copied, so the foreign-key container identifies the row without carrying its
    // other columns.
    foreignKeyContainer.put(KeyTable_Table.key_id, model.key_id);
    return foreignKeyContainer;
  }

  @Override
  public final KeyTable toModel(ModelContainer<KeyTable, ?> container) {
    KeyTable model = new KeyTable();
    model.key_id = container.getIntValue("key_id");
    model.key_name = container.getStringValue("key_name");
    model.key_thumb = container.getStringValue("key_thumb");
    model.size = container.getIntegerValue("size");
    return model;
  }
}
