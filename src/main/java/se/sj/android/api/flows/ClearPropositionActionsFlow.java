/*
 * Runs one background delete on the PropositionAction table, removing every row whose action
 * column equals the flow's input string.
 */
package se.sj.android.api.flows;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.melsanor.apputils.flows.BackgroundLink;
import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;

import nl.qbusict.cupboard.CupboardFactory;

import se.sj.android.model.PropositionAction;
import se.sj.android.model.SJDatabase;

/**
 * Deletes all rows for given action from database.
 */
public class ClearPropositionActionsFlow extends Flow<String, Void> {
    public ClearPropositionActionsFlow(Context context) {
        super(context);
    }

    @Override
    protected Chain<Void> createChain(final String action) {
        return new Chain<>(action).link(new BackgroundLink<String, Void>() {
            @Override
            protected Void performWork(String action) throws Exception {
                // The table name comes from Cupboard's mapping of PropositionAction rather than
                // from a literal.
                String table = CupboardFactory.getInstance().getTable(PropositionAction.class);
                SQLiteDatabase db = SJDatabase.getInstance(context).getWritableDatabase();
                // The action is passed as a bound argument. The count of deleted rows is
                // discarded, and the flow outputs null.
                db.delete(table, "action=?", new String[]{action});
                return null;
            }
        });
    }
}
