// Stands in for DBFlow 3 (not served): the @Table annotation.
package com.raizlabs.android.dbflow.annotation;

public @interface Table {
    Class<?> database();
}
