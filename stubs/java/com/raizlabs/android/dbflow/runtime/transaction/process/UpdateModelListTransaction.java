// Stands in for DBFlow 3 (not served): UpdateModelListTransaction, update of each model in the list.
package com.raizlabs.android.dbflow.runtime.transaction.process;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public class UpdateModelListTransaction<TModel> extends ProcessModelTransaction<TModel> {

    public UpdateModelListTransaction(ProcessModelInfo<TModel> info) {
        super(info);
    }

    @Override
    protected void processModel(ModelAdapter<TModel> adapter, TModel model) {
        adapter.update(model);
    }
}
