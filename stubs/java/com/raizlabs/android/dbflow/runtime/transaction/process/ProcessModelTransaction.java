// Stands in for DBFlow 3 (not served): ProcessModelTransaction, applying one operation to each model, at once.
package com.raizlabs.android.dbflow.runtime.transaction.process;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public abstract class ProcessModelTransaction<TModel> {

    private final ProcessModelInfo<TModel> info;

    protected ProcessModelTransaction(ProcessModelInfo<TModel> info) {
        this.info = info;
    }

    protected abstract void processModel(ModelAdapter<TModel> adapter, TModel model);

    /** Runs on the calling thread; a null or empty list does nothing. */
    @SuppressWarnings("unchecked")
    public void onExecute() {
        if (info.models == null) {
            return;
        }
        // No database transaction wraps this loop, unlike in DBFlow.
        for (TModel model : info.models) {
            processModel(FlowManager.getModelAdapter((Class<TModel>) model.getClass()), model);
        }
    }
}
