// Stands in for DBFlow 3 (not served): the @Migration annotation.
package com.raizlabs.android.dbflow.annotation;

public @interface Migration {
    int version();

    Class<?> database();
}
