/*
 * Declares one typed query property per KeyTable column, used in DBFlow conditions such as the
 * key_id equality in KeyTable_Container, and resolves a column name to its property.
 */
package org.strongswan.android.data.models;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 */
public final class KeyTable_Table {
  public static final IntProperty key_id = new IntProperty(KeyTable.class, "key_id");

  public static final Property<String> key_name = new Property<String>(KeyTable.class, "key_name");

  public static final Property<String> key_thumb = new Property<String>(KeyTable.class, "key_thumb");

  public static final Property<Integer> size = new Property<Integer>(KeyTable.class, "size");

  public static BaseProperty getProperty(String quoted) {
    // Quoting first lets both a bare name such as size and an already quoted `size` match the
    // backticked labels. Any other name, including one that differs only in letter case, reaches
    // the default and throws.
    quoted = QueryBuilder.quoteIfNeeded(quoted);
    switch (quoted) {
      case "`key_id`": {
        return key_id;
      }
      case "`key_name`": {
        return key_name;
      }
      case "`key_thumb`": {
        return key_thumb;
      }
      case "`size`": {
        return size;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
