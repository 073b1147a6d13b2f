/*
 * Deletes the stored PropositionAction row with the given row id from the app database, doing the
 * work in a BackgroundLink, and completes with no output.
 */
package se.sj.android.api.flows;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.melsanor.apputils.flows.BackgroundLink;
import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;

import nl.qbusict.cupboard.CupboardFactory;
import nl.qbusict.cupboard.DatabaseCompartment;

import se.sj.android.model.PropositionAction;
import se.sj.android.model.SJDatabase;

public class RestorePropositionFlow extends Flow<Long, Void> {

	public RestorePropositionFlow(Context context) {
		super(context);
	}

	@Override
	protected Chain<Void> createChain(Long rowId) {
		return new Chain<>(rowId)
				.link(new BackgroundLink<Long, Void>() {
					@Override
					protected Void performWork(Long rowId) throws Exception {
						SQLiteDatabase db = SJDatabase.getInstance(context).getWritableDatabase();
						DatabaseCompartment cupboard = CupboardFactory.cupboard().withDatabase(db);
						// The row id passed into the flow is used as the id of the
						// PropositionAction row to remove.
						cupboard.delete(PropositionAction.class, rowId);

						return null;
					}
				});
	}
}
