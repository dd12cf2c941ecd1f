// Stands in for DBFlow 3 (not served): InsertModelTransaction, insert of each model in the list.
package com.raizlabs.android.dbflow.runtime.transaction.process;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public class InsertModelTransaction<TModel> extends ProcessModelTransaction<TModel> {

    public InsertModelTransaction(ProcessModelInfo<TModel> info) {
        super(info);
    }

    @Override
    protected void processModel(ModelAdapter<TModel> adapter, TModel model) {
        adapter.insert(model);
    }
}
