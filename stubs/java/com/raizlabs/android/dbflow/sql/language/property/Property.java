// Stands in for DBFlow 3 (not served): Property, a typed column.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

public class Property<T> extends BaseProperty {

    public Property(Class<?> table, String name) {
        super(table, name);
    }

    /** column = ?, with the value bound as a parameter. */
    public Condition eq(T value) {
        return eqValue(value);
    }
}
