// Stands in for DBFlow 3 (not served): QueryBuilder's quoting of names.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {

    /** Wraps the name in backticks unless it already is: "size" and "`size`" both give "`size`". */
    public static String quoteIfNeeded(String name) {
        // A null name throws here; DBFlow returns null unchanged.
        if (name.startsWith("`") && name.endsWith("`") && name.length() > 1) {
            return name;
        }
        return "`" + name + "`";
    }
}
