// Stands in for DBFlow 3 (not served): DeleteModelListTransaction, delete of each model in the list.
package com.raizlabs.android.dbflow.runtime.transaction.process;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public class DeleteModelListTransaction<TModel> extends ProcessModelTransaction<TModel> {

    public DeleteModelListTransaction(ProcessModelInfo<TModel> info) {
        super(info);
    }

    @Override
    protected void processModel(ModelAdapter<TModel> adapter, TModel model) {
        adapter.delete(model);
    }
}
