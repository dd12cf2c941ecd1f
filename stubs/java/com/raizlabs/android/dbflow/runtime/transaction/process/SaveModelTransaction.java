// Stands in for DBFlow 3 (not served): SaveModelTransaction, save of each model in the list.
package com.raizlabs.android.dbflow.runtime.transaction.process;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public class SaveModelTransaction<TModel> extends ProcessModelTransaction<TModel> {

    public SaveModelTransaction(ProcessModelInfo<TModel> info) {
        super(info);
    }

    @Override
    protected void processModel(ModelAdapter<TModel> adapter, TModel model) {
        adapter.save(model);
    }
}
