// Stands in for DBFlow 3 (not served): DatabaseHolder, the map from model class to its database.
package com.raizlabs.android.dbflow.config;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public abstract class DatabaseHolder {

    private final Map<Class<?>, BaseDatabaseDefinition> databaseForTable = new HashMap<>();

    public void putDatabaseForTable(Class<?> table, BaseDatabaseDefinition definition) {
        databaseForTable.put(table, definition);
    }

    BaseDatabaseDefinition getDatabaseForTable(Class<?> table) {
        return databaseForTable.get(table);
    }

    Collection<BaseDatabaseDefinition> getDatabaseDefinitions() {
        return new HashSet<>(databaseForTable.values());
    }
}
