// Stands in for DBFlow 3 (not served): SQLite, where select and delete queries start.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;

public class SQLite {

    public static Select select(BaseProperty... properties) {
        return new Select(properties);
    }

    /** DELETE FROM the table; run it with query(), narrow it with where(...). */
    public static <TModel> From<TModel> delete(Class<TModel> table) {
        return new From<>(null, table);
    }
}
