// Stands in for DBFlow 3 (not served): ForeignKeyContainer, the key columns of a referenced model.
package com.raizlabs.android.dbflow.structure.container;

import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;

import java.util.Map;

public class ForeignKeyContainer<TModel> extends ModelContainer<TModel, Map<String, Object>> {

    public ForeignKeyContainer(Class<TModel> table) {
        super(table);
    }

    public void put(BaseProperty property, Object value) {
        put(property.getName(), value);
    }
}
