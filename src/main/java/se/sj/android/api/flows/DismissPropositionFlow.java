/*
 * Records in the local database that the logged-in customer dismissed a proposition. It inserts
 * one PropositionAction row in a background step and outputs the id that Cupboard's put returns.
 */
package se.sj.android.api.flows;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.melsanor.apputils.flows.BackgroundLink;
import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;

import nl.qbusict.cupboard.CupboardFactory;
import nl.qbusict.cupboard.DatabaseCompartment;

import org.joda.time.DateTime;

import se.sj.android.account.LoggedInCustomer;
import se.sj.android.api.objects.Proposition;
import se.sj.android.model.PropositionAction;
import se.sj.android.model.SJDatabase;

public class DismissPropositionFlow extends Flow<Proposition, Long> {

    private final LoggedInCustomer mCustomer;

    public DismissPropositionFlow(Context context, LoggedInCustomer customer) {
        super(context);
        mCustomer = customer;
    }

    @Override
    protected Chain<Long> createChain(final Proposition proposition) {
        return new Chain<>(proposition).link(new BackgroundLink<Proposition, Long>() {
            @Override
            protected Long performWork(Proposition proposition) throws Exception {
                SQLiteDatabase db = SJDatabase.getInstance(context).getWritableDatabase();
                DatabaseCompartment cupboard = CupboardFactory.cupboard().withDatabase(db);

                PropositionAction action = new PropositionAction();
                action.propositionOfferId = proposition.getOfferId();
                // Rows with this action value are the ones ClearPropositionActionsFlow deletes
                // when given "dismissed".
                action.action = "dismissed";
                // Timestamped when the row is built, from the device clock.
                action.created = DateTime.now();
                action.customerId = mCustomer.customer().getId();

                // The id returned by put becomes the flow's output.
                return cupboard.put(action);
            }
        });
    }

}
