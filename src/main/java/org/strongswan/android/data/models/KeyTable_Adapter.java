/*
 * Maps KeyTable objects to and from the KeyTable SQL table for DBFlow. It binds fields to
 * ContentValues and prepared statements, reads them back from cursors, and supplies the table's
 * SQL. The insert query leaves out key_id so SQLite assigns it, and updateAutoIncrement then
 * copies the new id onto the model. The full statement binds key_id first. save, insert, update
 * and delete each process the group's VpnTable rows from getVpnTables before touching the group
 * row, so children are always handled before their parent.
 */
package org.strongswan.android.data.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.runtime.transaction.process.DeleteModelListTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.process.InsertModelTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.process.UpdateModelListTransaction;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class KeyTable_Adapter
    extends ModelAdapter<KeyTable> {

  public KeyTable_Adapter(DatabaseHolder holder) {
    super();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final Class<KeyTable> getModelClass() {
    return KeyTable.class;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void updateAutoIncrement(KeyTable model, Number id) {
    // Stores the database-assigned row id, so a new row id of 7 becomes key_id 7. exists and
    // getPrimaryConditionClause then use that value to find the row.
    model.key_id= id.intValue();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final Number getAutoIncrementingId(KeyTable model) {
    return model.key_id;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void bindToInsertValues(ContentValues values, KeyTable model) {
    // Null fields are written as SQL NULL rather than skipped, so an update clears any column
    // whose field is null.
    if (model.key_name != null) {
      values.put("`key_name`", model.key_name);
    } else {
      values.putNull("`key_name`");
    }

    if (model.key_thumb != null) {
      values.put("`key_thumb`", model.key_thumb);
    } else {
      values.putNull("`key_thumb`");
    }

    if (model.size != null) {
      values.put("`size`", model.size);
    } else {
      values.putNull("`size`");
    }

  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void bindToContentValues(ContentValues values, KeyTable model) {
    // Unlike bindToInsertValues, this set includes key_id, so the values name the row explicitly.
    values.put("`key_id`", model.key_id);
    bindToInsertValues(values, model);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, KeyTable model, int start) {
    // Indexes are offset by start. With start 0 these fill placeholders 1 to 3 of the three-column
    // insert query; bindToStatement passes 1, so they fill 2 to 4 after key_id.
    if (model.key_name != null) {
      statement.bindString(start + 1, model.key_name);
    } else {
      statement.bindNull(start + 1);
    }

    if (model.key_thumb != null) {
      statement.bindString(start + 2, model.key_thumb);
    } else {
      statement.bindNull(start + 2);
    }

    if (model.size != null) {
      // The Integer unboxes and widens to the long binding without loss.
      statement.bindLong(start + 3, model.size);
    } else {
      statement.bindNull(start + 3);
    }

  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, KeyTable model) {
    statement.bindLong(1, model.key_id);
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void loadFromCursor(Cursor cursor, KeyTable model) {
    // A column missing from the cursor or holding NULL falls back to 0 for key_id and to null for
    // the others, so a partial projection still yields a usable model.
    int index_key_id = cursor.getColumnIndex("key_id");
    if(index_key_id != -1 && !cursor.isNull(index_key_id)) {
      model.key_id = cursor.getInt(index_key_id);
    } else {
      model.key_id = 0;
    }
    int index_key_name = cursor.getColumnIndex("key_name");
    if(index_key_name != -1 && !cursor.isNull(index_key_name)) {
      model.key_name = cursor.getString(index_key_name);
    } else {
      model.key_name = null;
    }
    int index_key_thumb = cursor.getColumnIndex("key_thumb");
    if(index_key_thumb != -1 && !cursor.isNull(index_key_thumb)) {
      model.key_thumb = cursor.getString(index_key_thumb);
    } else {
      model.key_thumb = null;
    }
    int index_size = cursor.getColumnIndex("size");
    if(index_size != -1 && !cursor.isNull(index_size)) {
      model.size = cursor.getInt(index_size);
    } else {
      model.size = null;
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final boolean exists(KeyTable model) {
    // A key_id of 0 or less means the row was never inserted, so no count query runs. Otherwise
    // the row exists when a row matches key_id.
    return model.key_id > 0 && new Select(Method.count()).from(KeyTable.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(KeyTable model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(KeyTable_Table.key_id.eq(model.key_id));
    return clause;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void delete(KeyTable model) {
    // Children are deleted first and the cache is cleared. A later getVpnTables then queries
    // afresh instead of returning the deleted rows.
    new DeleteModelListTransaction<VpnTable>(ProcessModelInfo.withModels(model.getVpnTables())).onExecute();
    model.vpnTables = null;
    super.delete(model);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void save(KeyTable model) {
    // Saves the VpnTable rows before the group row. getVpnTables may query the database here when
    // the cached list is null or empty.
    new SaveModelTransaction<VpnTable>(ProcessModelInfo.withModels(model.getVpnTables())).onExecute();
    super.save(model);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void insert(KeyTable model) {
    new InsertModelTransaction<VpnTable>(ProcessModelInfo.withModels(model.getVpnTables())).onExecute();
    super.insert(model);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void update(KeyTable model) {
    new UpdateModelListTransaction<VpnTable>(ProcessModelInfo.withModels(model.getVpnTables())).onExecute();
    super.update(model);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final KeyTable newInstance() {
    return new KeyTable();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final BaseProperty getProperty(String columnName) {
    return KeyTable_Table.getProperty(columnName);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final String getAutoIncrementingColumnName() {
    return "key_id";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final String getCompiledStatementQuery() {
    // Four placeholders, matching bindToStatement: key_id at 1 and the other columns at 2 to 4.
    return "INSERT INTO `KeyTable`(`key_id`,`key_name`,`key_thumb`,`size`) VALUES (?,?,?,?)";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final String getCreationQuery() {
    // key_id is an INTEGER PRIMARY KEY, which SQLite uses as the row id, so an insert without it
    // gets the next id.
    return "CREATE TABLE IF NOT EXISTS `KeyTable`(`key_id` INTEGER,`key_name` TEXT,`key_thumb` TEXT,`size` INTEGER, PRIMARY KEY(`key_id`));";
    }

  /**
   * {@inheritDoc}
   */
  @Override
  public final String getInsertStatementQuery() {
    // Three placeholders and no key_id, so the database picks the id that updateAutoIncrement then
    // stores.
    return "INSERT INTO `KeyTable`(`key_name`,`key_thumb`,`size`) VALUES (?,?,?)";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final String getTableName() {
    return "`KeyTable`";
  }
}
