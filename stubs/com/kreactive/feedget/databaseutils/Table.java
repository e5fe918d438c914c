/* Stand-in for the third-party learning library (com.kreactive.feedget), written from its callers. */
package com.kreactive.feedget.databaseutils;

import java.util.List;

/** A table of a FROM clause. */
public class Table {

    protected final String mName;

    public Table(String tableName) {
        mName = tableName;
    }

    /** The FROM text; the arguments it binds are added to args in order. */
    protected String toSql(List<String> args) {
        return mName;
    }
}
