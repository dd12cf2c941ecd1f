// Stands in for DBFlow 3 (not served): SQLiteType, the column types the migrations add.
package com.raizlabs.android.dbflow.sql;

/**
 * DBFlow also defines REAL and BLOB.
 */
public enum SQLiteType {
    INTEGER,
    TEXT
}
