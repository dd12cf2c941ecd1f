// Stands in for DBFlow 3 (not served): BaseModel, a model that saves itself through its ModelAdapter.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Only save() exists here; DBFlow's BaseModel also has insert, update, delete and exists.
 */
public class BaseModel {

    @SuppressWarnings("unchecked")
    public void save() {
        FlowManager.getModelAdapter((Class<BaseModel>) getClass()).save(this);
    }
}
