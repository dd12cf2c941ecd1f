// Stands in for DBFlow 3 (not served): SQLCondition, a part of a WHERE clause.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLCondition {

    /** Appends the SQL with a ? for each value and adds the values to args, in order. */
    void appendTo(StringBuilder sql, List<String> args);
}
