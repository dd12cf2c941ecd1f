// Stands in for DBFlow 3 (not served): IntProperty, an int column.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

public class IntProperty extends BaseProperty {

    public IntProperty(Class<?> table, String name) {
        super(table, name);
    }

    /** column = ?, with the value bound as a parameter. */
    public Condition eq(int value) {
        return eqValue(value);
    }
}
