// Stands in for DBFlow 3 (not served): the @Column annotation.
package com.raizlabs.android.dbflow.annotation;

public @interface Column {
}
