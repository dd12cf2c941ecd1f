// Stands in for DBFlow 3 (not served): DatabaseHelperListener, the type of internalHelperListener.
package com.raizlabs.android.dbflow.structure.database;

public interface DatabaseHelperListener {
}
