/*
 * Assembles a SQLite SELECT statement from pieces that can be set in any order: projection
 * columns, a table with joins, WHERE and HAVING conditions held by two SelectionBuilder instances,
 * grouping, ordering and a limit. query() turns them into SQL through
 * SQLiteQueryBuilder.buildQueryString. args() returns the bound values in the order their
 * placeholders appear.
 */
package se.sj.android.model.util;

import android.database.sqlite.SQLiteQueryBuilder;
import android.text.TextUtils;

import java.util.ArrayList;

import se.sj.android.util.StringUtils;

public class QueryBuilder {
    /**
     * Both selection builders get this instance as their parent, so chained conditions can return
     * to it through query().
     */
    private final SelectionBuilder mWhere = new SelectionBuilder(this);
    private final SelectionBuilder mHaving = new SelectionBuilder(this);
    private final ArrayList<String> mColumns = new ArrayList<String>(10);
    private final ArrayList<String> mJoins = new ArrayList<String>(1);
    private final ArrayList<String> mGroupBy = new ArrayList<String>(1);
    private String mTableName;
    private String mOrderBy;
    private String mLimit;

    public QueryBuilder addProjection(String column) {
        // Adding the same column twice keeps only the first, so the projection never lists a
        // column twice.
        if (!mColumns.contains(column)) {
            mColumns.add(column);
        }
        return this;
    }

    public QueryBuilder setTableName(String tableName) {
        mTableName = tableName;
        return this;
    }

    public QueryBuilder join(String otherTableName, String on) {
        return joinAs(otherTableName, null, on);
    }

    public QueryBuilder joinAs(String otherTableName, String otherTableAlias, String on) {
        // For example joinAs("b", "x", "a.id = x.id") stores "JOIN b AS x ON a.id = x.id"; joins
        // are kept in call order and placed after the table name, separated by spaces.
        StringBuilder builder = StringUtils.getStringBuilder().append("JOIN ").append(otherTableName);
        if (otherTableAlias != null) {
            builder.append(" AS ").append(otherTableAlias);
        }
        builder.append(" ON ").append(on);
        mJoins.add(builder.toString());
        return this;
    }

    public SelectionBuilder where() {
        return mWhere;
    }

    public SelectionBuilder having() {
        return mHaving;
    }

    public QueryBuilder groupBy(String column) {
        mGroupBy.add(column);
        return this;
    }

    public QueryBuilder setOrderBy(String orderBy) {
        mOrderBy = orderBy;
        return this;
    }

    public QueryBuilder setLimit(String limit) {
        mLimit = limit;
        return this;
    }

    /**
     * WHERE values come first because the WHERE clause precedes HAVING in the SQL text, which
     * keeps each value aligned with its ? placeholder.
     */
    public String[] args() {
        String[] combinedArgs = new String[mWhere.args.size() + mHaving.args.size()];
        int i = 0;
        for (String arg : mWhere.args) {
            combinedArgs[i++] = arg;
        }
        for (String arg : mHaving.args) {
            combinedArgs[i++] = arg;
        }
        return combinedArgs;
    }

    public String query() {
        if (mTableName == null) {
            throw new IllegalStateException("No table name set");
        }
        StringBuilder tables = StringUtils.getStringBuilder()
            .append(mTableName);
        if (mJoins.size() > 0) {
            tables.append(' ').append(TextUtils.join(" ", mJoins));
        }

        return SQLiteQueryBuilder.buildQueryString(false, tables.toString(), mColumns.toArray(new String[mColumns.size()]), mWhere.getSelection(),
            TextUtils.join(", ", mGroupBy), mHaving.getSelection(), mOrderBy, mLimit);
    }
}
