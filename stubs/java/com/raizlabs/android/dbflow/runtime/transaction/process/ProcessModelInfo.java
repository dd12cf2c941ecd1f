// Stands in for DBFlow 3 (not served): ProcessModelInfo, the models a process transaction works on.
package com.raizlabs.android.dbflow.runtime.transaction.process;

import java.util.Collection;

public class ProcessModelInfo<TModel> {

    final Collection<TModel> models;

    private ProcessModelInfo(Collection<TModel> models) {
        this.models = models;
    }

    /** A null list is kept as null; the transaction then does nothing. */
    public static <TModel> ProcessModelInfo<TModel> withModels(Collection<TModel> models) {
        return new ProcessModelInfo<>(models);
    }
}
