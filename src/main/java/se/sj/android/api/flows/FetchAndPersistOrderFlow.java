/*
 * Turns a cart token parameter into a stored order and records it locally. A locked cart token is
 * created from the parameter and then unlocked, and the unlocked token is kept in mCartToken. That
 * token is used to fetch the order, to start a ticket barcode prefetch without waiting for it, and
 * to save the order. The order is inserted or updated in the local database inside a transaction,
 * and train subscription parameters are gathered on the same background step. On success the order
 * is handed to OrderManager and the gathered subscriptions are posted in one bulk request.
 * mAssociatedWithAccount, set by the first link, decides whether a customer id is attached.
 */
package se.sj.android.api.flows;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.melsanor.apputils.flows.BackgroundLink;
import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;
import com.melsanor.apputils.flows.NoWaitFlowLink;
import com.melsanor.apputils.flows.SyncLink;

import java.util.ArrayList;
import java.util.List;

import nl.qbusict.cupboard.CupboardFactory;
import nl.qbusict.cupboard.DatabaseCompartment;

import retrofit2.Call;

import se.sj.android.account.AccountManager;
import se.sj.android.api.flows.barcode.PrefetchTicketBarcodeFlow;
import se.sj.android.api.flows.barcode.TicketBarcodeParameter;
import se.sj.android.api.objects.CartToken;
import se.sj.android.api.objects.Order;
import se.sj.android.api.parameters.CartTokenParameter;
import se.sj.android.api.parameters.TrainSubscriptionParameter;
import se.sj.android.api.services.OrdersApiService;
import se.sj.android.api.services.OrdersCartTokensApiService;
import se.sj.android.api.services.RouteSubscriptionsApiService;
import se.sj.android.model.SJDatabase;
import se.sj.android.model.StoredOrder;
import se.sj.android.ticket.OrderManager;
import se.sj.android.util.RouteSubscriptionUtils;

public class FetchAndPersistOrderFlow extends Flow<CartTokenParameter, FetchedOrder> {

    final OrdersCartTokensApiService mOrdersCartTokensApiService;
    final OrdersApiService mOrderApiService;
    RouteSubscriptionsApiService mSubscriptionApiService;

    /**
     * Filled when the unlock response arrives. It is read later by the barcode link and the
     * persist link, so those links must run after the unlock.
     */
    String mCartToken;
    /**
     * Filled during background work and sent only in onSuccess, so the list carries data from one
     * thread step to the next.
     */
    final List<TrainSubscriptionParameter> mTrainSubscriptionParameters = new ArrayList<>();
    /**
     * Overwritten by the first link before anything reads it; the initial true is never used on a
     * normal run.
     */
    boolean mAssociatedWithAccount = true;

    public FetchAndPersistOrderFlow(Context c) {
        super(c);
        mOrdersCartTokensApiService = new OrdersCartTokensApiService(c);
        mOrderApiService = new OrdersApiService(c);
        mSubscriptionApiService = new RouteSubscriptionsApiService(c);
    }

    @Override
    protected Chain<FetchedOrder> createChain(CartTokenParameter param) {
        return new Chain<>(param)

                .link(new SyncLink<CartTokenParameter, CartTokenParameter>() {
                    @Override
                    public CartTokenParameter sync(CartTokenParameter cartTokenParameter) throws Exception {
                        // A parameter without a cart token marks the order as not tied to the
                        // signed-in account. No customer id is then stored, and the subscription
                        // parameters are built for that case.
                        mAssociatedWithAccount = cartTokenParameter.cartToken != null;
                        return cartTokenParameter;
                    }
                })

                .link(new RetrofitLink<CartTokenParameter, CartToken>() {
                    @Override
                    protected Call<CartToken> createCall(CartTokenParameter input) {
                        return mOrdersCartTokensApiService.createLockedCartToken(input);
                    }
                })

                .link(new RetrofitLink<CartToken, CartToken>() {
                    @Override
                    protected Call<CartToken> createCall(CartToken input) {
                        // The token that comes back from this call, not the locked one, is what
                        // later links use.
                        return mOrdersCartTokensApiService.unlockCartToken(input.cartToken);
                    }

                    @Override
                    public void onSuccess(CartToken body) {
                        super.onSuccess(body);
                        mCartToken = body.cartToken;
                    }
                })

                .link(new RetrofitLink<CartToken, Order>() {
                    @Override
                    protected Call<Order> createCall(CartToken input) {
                        return mOrderApiService.getOrder(input.cartToken);
                    }
                })

                .link(new NoWaitFlowLink<Order, TicketBarcodeParameter>() {
                    @Override
                    protected Flow<TicketBarcodeParameter, ?> createFlow(Order input) {
                        // The barcode prefetch is started but not waited on; the next link still
                        // takes an Order, as its type shows, so the order flows past this step.
                        return new PrefetchTicketBarcodeFlow(context);
                    }

                    @Override
                    protected TicketBarcodeParameter getInput(Order order) {
                        return new TicketBarcodeParameter(order.id, mCartToken);
                    }
                })

                .link(new BackgroundLink<Order, FetchedOrder>() {
                    @Override
                    protected FetchedOrder performWork(Order order) throws Exception {
                        // The lookup and the write share one transaction. setTransactionSuccessful
                        // is reached only after put succeeds, and the endTransaction in finally
                        // discards the changes if anything in the try throws.
                        SQLiteDatabase database = SJDatabase.getInstance(context).getWritableDatabase();
                        database.beginTransaction();
                        final DatabaseCompartment cupboard = CupboardFactory.cupboard().withDatabase(database);
                        FetchedOrder fetchedOrder;
                        try {
                            String selection = "orderId = ?";
                            // Looking up by orderId makes a repeat fetch of the same order update
                            // its existing row instead of adding a second one.
                            StoredOrder storedOrder = cupboard.query(StoredOrder.class).withSelection(selection, order.id).get();
                            // The customer id is set only when a new row is created. An existing
                            // row keeps whatever customer id it already had, even if this fetch is
                            // unassociated.
                            if (storedOrder == null) {
                                storedOrder = new StoredOrder();
                                if (mAssociatedWithAccount) {
                                    storedOrder.associatedCustomerId = AccountManager.getInstance(context).getCustomerId();
                                }
                            }
                            storedOrder.update(mCartToken, order);
                            cupboard.put(storedOrder);

                            database.setTransactionSuccessful();

                            // The returned customer id comes from the stored row, so it reflects
                            // any earlier association and not just this run.
                            fetchedOrder = new FetchedOrder(order, mCartToken, storedOrder.associatedCustomerId);
                        } finally {
                            database.endTransaction();
                        }

                        // Gather train subscription params, posted in onSuccess
                        mTrainSubscriptionParameters.addAll(RouteSubscriptionUtils.getTrainSubscriptionParameters(context, order, mAssociatedWithAccount));

                        // Subscription parameters are gathered after the database transaction has
                        // ended, so a failure there does not undo the saved order.
                        return fetchedOrder;
                    }

                    @Override
                    protected void onSuccess(FetchedOrder fetchedOrder) {
                        // The order is registered with OrderManager before the subscriptions are
                        // posted. The bulk post's result is not observed here.
                        super.onSuccess(fetchedOrder);

                        // Add order to OrderManager
                        OrderManager.getInstance(context).addOrder(fetchedOrder);

                        // Post train subscriptions
                        mSubscriptionApiService.postTrainSubscriptionsBulk(mTrainSubscriptionParameters);
                    }
                });
    }

}
