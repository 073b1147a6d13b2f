/*
 * Deletes an order from local storage, together with its stored ticket barcodes, on a background
 * thread. After a successful delete it notifies the order manager.
 */
package se.sj.android.api.flows;

import android.content.Context;

import com.melsanor.apputils.flows.BackgroundLink;
import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;

import nl.qbusict.cupboard.DatabaseCompartment;

import se.sj.android.model.SJDatabase;
import se.sj.android.model.StoredOrder;
import se.sj.android.model.StoredTicketBarcodes;
import se.sj.android.ticket.OrderManager;

import timber.log.Timber;

public class RemoveTicketFlow extends Flow<String, Void> {

	public RemoveTicketFlow(Context context) {
		super(context);
	}

	@Override
	protected Chain<Void> createChain(final String orderId) {
		return new Chain<>(orderId)
				.link(new BackgroundLink<String, Void>() {
					@Override
					protected Void performWork(String orderId) throws Exception {
						DatabaseCompartment cupboard = SJDatabase.getWritableCupboard(context);
						// Barcodes are deleted first, and both deletes match the same order id
						// column.
						cupboard.delete(StoredTicketBarcodes.class, "orderId = ?", orderId);
						cupboard.delete(StoredOrder.class, "orderId = ?", orderId);
						return null;
					}

					@Override
					protected void onSuccess(Void fetchedOrder) {
						super.onSuccess(fetchedOrder);
						// Runs only after both deletes succeed, and uses the order id captured by
						// createChain.
						OrderManager.getInstance(context).onOrderRemoved(orderId);
					}
				});
	}

	@Override
	public void onError(Throwable throwable) {
		// If the flow fails, the error is logged after the default handling, and the order manager
		// is not notified.
		super.onError(throwable);

		Timber.e(throwable, "Failed to remove ticket");
	}
}
