// Stands in for DBFlow 3 (not served): ConditionGroup, conditions joined by AND.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class ConditionGroup implements SQLCondition {

    private final List<SQLCondition> conditions = new ArrayList<>();

    public static ConditionGroup clause() {
        return new ConditionGroup();
    }

    public ConditionGroup and(SQLCondition condition) {
        conditions.add(condition);
        return this;
    }

    public boolean isEmpty() {
        return conditions.isEmpty();
    }

    @Override
    public void appendTo(StringBuilder sql, List<String> args) {
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                // Always AND here; the library's group can also join with OR.
                sql.append(" AND ");
            }
            conditions.get(i).appendTo(sql, args);
        }
    }
}
