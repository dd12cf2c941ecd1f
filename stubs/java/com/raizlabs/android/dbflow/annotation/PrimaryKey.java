// Stands in for DBFlow 3 (not served): the @PrimaryKey annotation.
package com.raizlabs.android.dbflow.annotation;

public @interface PrimaryKey {
    boolean autoincrement() default false;
}
