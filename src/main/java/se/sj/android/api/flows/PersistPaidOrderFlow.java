/*
 * Saves a paid order locally and then starts prefetching its ticket barcodes. The input pair
 * carries a string, passed as the first argument to StoredOrder.update, and the order. The
 * background link finds the stored row with the same order id, or makes a new one, updates it with
 * the current customer id and writes it back. The next link builds a barcode prefetch flow from
 * the saved order's id and cart token.
 */
package se.sj.android.api.flows;

import android.content.Context;
import android.util.Pair;

import com.melsanor.apputils.flows.BackgroundLink;
import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;
import com.melsanor.apputils.flows.NoWaitFlowLink;

import nl.qbusict.cupboard.DatabaseCompartment;

import se.sj.android.SJApplication;
import se.sj.android.account.AccountManager;
import se.sj.android.api.flows.barcode.PrefetchTicketBarcodeFlow;
import se.sj.android.api.flows.barcode.TicketBarcodeParameter;
import se.sj.android.api.objects.Order;
import se.sj.android.model.SJDatabase;
import se.sj.android.model.StoredOrder;

/**
 * Flow for persisting {@link StoredOrder StoredOrders} and prefetching their barcodes after paying for an order.
 */
public class PersistPaidOrderFlow extends Flow<Pair<String, Order>, StoredOrder> {

	public PersistPaidOrderFlow(Context context) {
		super(context);
	}

	@Override
	protected Chain<StoredOrder> createChain(Pair<String, Order> parameter) {
		Chain<Pair<String, Order>> chain = new Chain<>(parameter);
		//noinspection unchecked
		return chain
				.link(new BackgroundLink<Pair<String, Order>, StoredOrder>() {
					@Override
					protected StoredOrder performWork(Pair<String, Order> input) throws Exception {
						String customerId = SJApplication.getAccountManager(context).getCustomerId();
						DatabaseCompartment cupboard = SJDatabase.getWritableCupboard(context);
						// Looking the row up by order id means saving an already stored order
						// updates that row instead of adding a second one.
						StoredOrder order = cupboard.query(StoredOrder.class).withSelection("orderId = ?", input.second.id).get();
						if (order == null) {
							order = new StoredOrder();
						}

						// The customer id is read from the account manager at save time.
						order.update(input.first, input.second, customerId);
						cupboard.put(order);
						return order;
					}
				})
				.link(new NoWaitFlowLink<StoredOrder, TicketBarcodeParameter>() {
					@Override
					protected TicketBarcodeParameter getInput(StoredOrder state) {
						// Reads the fields after update and put, so the barcode request uses the
						// values just saved.
						return new TicketBarcodeParameter(state.orderId, state.cartToken);
					}

					@Override
					protected Flow<TicketBarcodeParameter, ?> createFlow(StoredOrder input) {
						return new PrefetchTicketBarcodeFlow(context);
					}
				});
	}
}
