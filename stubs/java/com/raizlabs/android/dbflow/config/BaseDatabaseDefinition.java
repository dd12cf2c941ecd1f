// Stands in for DBFlow 3 (not served): BaseDatabaseDefinition, filled by the generated database class.
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseHelperListener;
import com.raizlabs.android.dbflow.structure.database.OpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseDatabaseDefinition {

    protected final Map<Integer, List<Migration>> migrationMap = new HashMap<>();
    protected final List<Class<?>> models = new ArrayList<>();
    protected final Map<String, Class<?>> modelTableNames = new HashMap<>();
    protected final Map<Class<?>, ModelAdapter<?>> modelAdapters = new HashMap<>();
    protected final Map<Class<?>, ModelContainerAdapter<?>> modelContainerAdapters = new HashMap<>();
    // Nothing listens here; the generated createHelper passes it on.
    protected final DatabaseHelperListener internalHelperListener = null;

    private OpenHelper helper;

    public abstract boolean isForeignKeysSupported();

    public abstract boolean areConsistencyChecksEnabled();

    public abstract boolean backupEnabled();

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    public abstract boolean isInMemory();

    public abstract OpenHelper createHelper();

    /** Model adapters in the order the models were registered. */
    public List<ModelAdapter<?>> getModelAdapters() {
        List<ModelAdapter<?>> adapters = new ArrayList<>();
        for (Class<?> model : models) {
            adapters.add(modelAdapters.get(model));
        }
        return adapters;
    }

    public Map<Integer, List<Migration>> getMigrations() {
        return migrationMap;
    }

    ModelAdapter<?> getModelAdapterForTable(Class<?> table) {
        return modelAdapters.get(table);
    }

    ModelContainerAdapter<?> getModelContainerAdapterForTable(Class<?> table) {
        return modelContainerAdapters.get(table);
    }

    SQLiteDatabase getWritableDatabase() {
        if (helper == null) {
            helper = createHelper();
        }
        return helper.getDatabase();
    }

    void close() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }
}
