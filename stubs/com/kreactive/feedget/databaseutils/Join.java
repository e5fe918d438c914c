/*
 * Stand-in for the third-party learning library's SQL request builders (com.kreactive.feedget),
 * which no registry serves: only the members this project calls, written from its callers.
 */
package com.kreactive.feedget.databaseutils;

import java.util.List;

/**
 * "table JOIN (subselect) AS alias ON clause": the subselect's own arguments are bound before
 * those of the outer WHERE.
 */
public class Join extends Table {

    public enum JoinType {
        JOIN(" JOIN "), LEFT_JOIN(" LEFT JOIN ");

        private final String mSql;

        JoinType(String sql) {
            mSql = sql;
        }
    }

    private final JoinType mType;
    private final SelectBuilder mJoined;
    private final String mOnClause;

    public Join(Table table, JoinType type, SelectBuilder joined, String onClause) {
        super(table.mName);
        mType = type;
        mJoined = joined;
        mOnClause = onClause;
    }

    @Override
    protected String toSql(List<String> args) {
        return mName + mType.mSql + mJoined.toSubSelectSql(args) + " ON " + mOnClause;
    }
}
