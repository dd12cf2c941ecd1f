// Stands in for DBFlow 3 (not served): Method, an SQL function used as a selected column.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;

public class Method extends BaseProperty {

    private Method(String expression) {
        super(null, expression);
    }

    public static Method count() {
        return new Method("COUNT(*)");
    }

    @Override
    public String getQuery() {
        return getName();
    }
}
