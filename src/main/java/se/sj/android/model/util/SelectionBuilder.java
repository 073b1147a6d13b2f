/*
 * Builds a SQL selection string and its list of bound values step by step, either as the WHERE or
 * HAVING part of QueryBuilder or on its own. Each condition call first emits any AND or OR set by
 * and() or or(). not() flags only the next comparison, and group() and ungroup() add parentheses
 * while counting depth. For example equals("a", "1").and().not().in("b", 2, 3) gives "a = ? AND b
 * NOT IN (?, ?)" with the values "1", "2" and "3".
 */
package se.sj.android.model.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings("UnusedDeclaration")
public class SelectionBuilder {
    private final QueryBuilder mParent;
    private final StringBuilder mSelection = new StringBuilder();
    /**
     * Package-private so QueryBuilder.args() can read the values directly.
     */
    final ArrayList<String> args = new ArrayList<String>(10);
    private int mGroupCount = 0;
    private String mPreviousGlueClause;
    /**
     * Set by not() and cleared by the next comparison; structural calls throw while it is set.
     */
    private boolean mNegated;

    SelectionBuilder(QueryBuilder parent) {
        mParent = parent;
    }

    public SelectionBuilder() {
        this(null);
    }

    public SelectionBuilder clear() {
        mSelection.setLength(0);
        args.clear();
        mGroupCount = 0;
        mPreviousGlueClause = null;
        mNegated = false;
        return this;
    }

    public QueryBuilder query() {
        return mParent;
    }

    public SelectionBuilder append(String clause) {
        if (mNegated) {
            throw new IllegalStateException("Cannot negate clause");
        }
        appendPrevious();
        mSelection.append(clause);
        return this;
    }

    public SelectionBuilder equals(String column, String arg) {
        appendPrevious();
        mSelection.append(column);
        // A null value becomes IS NULL or IS NOT NULL and adds no bound value, since = ? never
        // matches NULL in SQL.
        if (arg == null) {
            mSelection.append(mNegated ? " IS NOT NULL" : " IS NULL");
        } else {
            mSelection.append(mNegated ? " != ?" : " = ?");
            args.add(arg);
        }
        mNegated = false;
        return this;
    }

    public <T> SelectionBuilder in(String column, T... what) {
        return in(column, Arrays.asList(what));
    }

    public SelectionBuilder in(String column, List<?> what) {
        // An empty or null list adds nothing and drops a pending not(), but any pending AND or OR
        // stays for the next condition.
        if (what == null || what.size() == 0) {
            mNegated = false;
            return this;
        }

        appendPrevious();
        mSelection.append(column);
        if (mNegated) {
            mSelection.append(" NOT");
            mNegated = false;
        }
        mSelection.append(" IN (");
        args.ensureCapacity(args.size() + what.size());
        int i = 0;
        for (Object o : what) {
            if (i++ > 0) {
                mSelection.append(", ");
            }
            mSelection.append("?");
            // Every element is bound as its String.valueOf text.
            args.add(String.valueOf(o));
        }
        mSelection.append(")");
        return this;
    }

    public SelectionBuilder or() {
        if (mNegated) {
            throw new IllegalStateException("Cannot negate or");
        }
        mPreviousGlueClause = "OR";
        return this;
    }

    public SelectionBuilder and() {
        if (mNegated) {
            throw new IllegalStateException("Cannot negate and");
        }
        mPreviousGlueClause = "AND";
        return this;
    }

    private void appendPrevious() {
        if (mPreviousGlueClause != null) {
            mSelection.append(' ').append(mPreviousGlueClause).append(' ');
            mPreviousGlueClause = null;
        }
    }

    public SelectionBuilder group() {
        if (mNegated) {
            throw new IllegalStateException("Cannot negate group");
        }
        mGroupCount++;
        mSelection.append('(');
        return this;
    }

    public SelectionBuilder ungroup() {
        if (mNegated) {
            throw new IllegalStateException("Cannot negate ungroup");
        }
        mGroupCount--;
        // The counter is decremented before the check, so an unmatched call leaves it at -1.
        if (mGroupCount < 0) {
            throw new IllegalStateException("Unmatched ungroup call");
        }
        mSelection.append(')');
        return this;
    }

    public String getSelection() {
        verifyGrouping();
        return mSelection.toString();
    }

    public String[] getArgs() {
        verifyGrouping();
        return args.toArray(new String[args.size()]);
    }

    public Object[] getObjectArgs() {
        verifyGrouping();
        return args.toArray(new Object[args.size()]);
    }

    /**
     * Throws while any group() still lacks its ungroup(), so an open parenthesis is never handed
     * out.
     */
    private void verifyGrouping() {
        if (mGroupCount > 0) {
            throw new IllegalStateException("Still in a group");
        }
    }

    public SelectionBuilder not() {
        mNegated = true;
        return this;
    }
}
