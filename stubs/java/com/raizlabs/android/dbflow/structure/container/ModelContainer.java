// Stands in for DBFlow 3 (not served): ModelContainer, a model's column values kept by column name.
package com.raizlabs.android.dbflow.structure.container;

import java.util.HashMap;
import java.util.Map;

public class ModelContainer<TModel, DataClass> {

    private final Class<TModel> table;
    /**
     * A HashMap whatever DataClass is; DBFlow keeps values in DataClass.
     */
    private final Map<String, Object> data = new HashMap<>();

    public ModelContainer(Class<TModel> table) {
        this.table = table;
    }

    public void put(String columnName, Object value) {
        data.put(columnName, value);
    }

    /** Stores no value: the getters then give 0 (int) or null. */
    public void putDefault(String columnName) {
        data.remove(columnName);
    }

    public Integer getIntegerValue(String columnName) {
        Object value = data.get(columnName);
        return value == null ? null : ((Number) value).intValue();
    }

    public int getIntValue(String columnName) {
        Integer value = getIntegerValue(columnName);
        return value == null ? 0 : value;
    }

    public String getStringValue(String columnName) {
        Object value = data.get(columnName);
        return value == null ? null : String.valueOf(value);
    }
}
