// Stands in for DBFlow 3 (not served): BaseProperty, a column of a model's table.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Condition;

public class BaseProperty {

    private final String name;

    public BaseProperty(Class<?> table, String name) {
        this.name = name;
    }

    /** The column name without backticks. */
    public String getName() {
        return name;
    }

    /** How the column is written in SQL. */
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(name);
    }

    protected Condition eqValue(Object value) {
        return new Condition(getQuery(), value);
    }
}
