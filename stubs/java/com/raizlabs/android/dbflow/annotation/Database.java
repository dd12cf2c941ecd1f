// Stands in for DBFlow 3 (not served): the @Database annotation.
package com.raizlabs.android.dbflow.annotation;

public @interface Database {
    String name();

    int version();
}
