/* Stand-in for the third-party learning library (com.kreactive.feedget), written from its callers. */
package com.kreactive.feedget.databaseutils;

import java.util.List;

/** "table LEFT JOIN (subselect) AS alias ON clause": the subselect's arguments come first. */
public class Join extends Table {

    public enum JoinType {
        LEFT_JOIN
    }

    private final SelectBuilder mJoined;
    private final String mOnClause;

    public Join(Table table, JoinType type, SelectBuilder joined, String onClause) {
        super(table.mName);
        mJoined = joined;
        mOnClause = onClause;
    }

    @Override
    protected String toSql(List<String> args) {
        return mName + " LEFT JOIN " + mJoined.toSubSelectSql(args) + " ON " + mOnClause;
    }
}
