// Stands in for DBFlow 3 (not served): Condition, column = ? with its bound value.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Condition implements SQLCondition {

    private final String column;
    private final Object value;

    public Condition(String column, Object value) {
        this.column = column;
        this.value = value;
    }

    @Override
    public void appendTo(StringBuilder sql, List<String> args) {
        sql.append(column).append(" = ?");
        // The value is bound as a parameter; DBFlow writes values into the SQL text.
        args.add(String.valueOf(value));
    }
}
