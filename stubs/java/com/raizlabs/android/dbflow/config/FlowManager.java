// Stands in for DBFlow 3 (not served): FlowManager, the entry point that finds databases and adapters.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;

public class FlowManager {

    private static final String HOLDER_CLASS = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    private static Context context;
    private static DatabaseHolder holder;

    /**
     * Loads the app's GeneratedDatabaseHolder afresh on every call and closes the databases of any
     * earlier call, so each new Application (one per Robolectric test) starts from a clean state.
     */
    public static synchronized void init(Context context) {
        if (holder != null) {
            for (BaseDatabaseDefinition definition : holder.getDatabaseDefinitions()) {
                definition.close();
            }
            holder = null;
        }
        FlowManager.context = context;
        try {
            holder = (DatabaseHolder) Class.forName(HOLDER_CLASS).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + HOLDER_CLASS, e);
        }
    }

    public static Context getContext() {
        return context;
    }

    public static BaseDatabaseDefinition getDatabaseForTable(Class<?> table) {
        if (holder == null) {
            throw new IllegalStateException("FlowManager.init has not been called");
        }
        BaseDatabaseDefinition definition = holder.getDatabaseForTable(table);
        if (definition == null) {
            // DBFlow throws InvalidDBConfiguration here, so code that catches that type will not
            // catch this.
            throw new IllegalArgumentException("No database holds " + table.getName());
        }
        return definition;
    }

    public static SQLiteDatabase getWritableDatabaseForTable(Class<?> table) {
        return getDatabaseForTable(table).getWritableDatabase();
    }

    @SuppressWarnings("unchecked")
    public static <TModel> ModelAdapter<TModel> getModelAdapter(Class<TModel> table) {
        return (ModelAdapter<TModel>) getDatabaseForTable(table).getModelAdapterForTable(table);
    }

    @SuppressWarnings("unchecked")
    public static <TModel> ModelContainerAdapter<TModel> getContainerAdapter(Class<TModel> table) {
        return (ModelContainerAdapter<TModel>) getDatabaseForTable(table).getModelContainerAdapterForTable(table);
    }

    /** The table name as the model adapter gives it, in backticks. */
    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }
}
