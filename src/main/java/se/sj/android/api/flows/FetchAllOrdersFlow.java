/*
 * Synchronises a customer's orders between the local database and the backend, publishing each
 * order fetched from the network as progress. The chain runs in a fixed order: read and prune
 * stored orders, fetch the customer's order items, fetch each queued order by cart token in
 * parallel, persist them, optionally bulk-post train subscriptions, prefetch barcodes, store the
 * checksum, and finally throw a presentable error if any order or barcode fetch failed. Links pass
 * state mostly through shared fields such as mOrdersToFetch, mAssociatedCustomerIdPerOrder,
 * mFetchedOrders and the failure flags, so each link relies on earlier ones having filled them. A
 * matching order-items checksum lets an incremental run stop before any order is fetched.
 */
package se.sj.android.api.flows;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.util.ArrayMap;

import com.melsanor.apputils.flows.BackgroundLink;
import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;
import com.melsanor.apputils.flows.FlowLink;
import com.melsanor.apputils.flows.ParallelBatchLink;
import com.melsanor.apputils.flows.ProgressableFlow;
import com.melsanor.apputils.flows.SyncLink;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import nl.qbusict.cupboard.CupboardFactory;
import nl.qbusict.cupboard.DatabaseCompartment;
import nl.qbusict.cupboard.QueryResultIterable;

import org.joda.time.DateTime;

import retrofit2.Call;

import se.sj.android.R;
import se.sj.android.api.ErrorInfo;
import se.sj.android.api.ErrorUtils;
import se.sj.android.api.flows.barcode.PrefetchTicketBarcodeFlow;
import se.sj.android.api.flows.barcode.TicketBarcodeParameter;
import se.sj.android.api.objects.Order;
import se.sj.android.api.objects.OrderItem;
import se.sj.android.api.objects.OrderItems;
import se.sj.android.api.parameters.OrderItemsParameter;
import se.sj.android.api.parameters.TrainSubscriptionParameter;
import se.sj.android.api.services.CustomerApiService;
import se.sj.android.api.services.OrdersApiService;
import se.sj.android.api.services.RouteSubscriptionsApiService;
import se.sj.android.model.SJDatabase;
import se.sj.android.model.StoredOrder;
import se.sj.android.model.StoredTicketBarcodes;
import se.sj.android.preferences.Preferences;
import se.sj.android.purchase.OrderItemsManager;
import se.sj.android.util.IOUtils;
import se.sj.android.util.RouteSubscriptionUtils;

import timber.log.Timber;

/**
 * The input is the customer id, which may be null; progress values are FetchedOrders, and the flow
 * has no output.
 */
public abstract class FetchAllOrdersFlow extends ProgressableFlow<String, FetchedOrder, Void> {

    /**
     * An order is kept and fetched only while its arrival or end time is after now minus this many
     * hours; a run started at 18:00 uses a cutoff of 18:00 two days earlier.
     */
    private static final int ORDER_MAX_AGE_HOURS = 48;

    final CustomerApiService mCustomerApiService;
    final OrdersApiService mOrdersApiService;
    final RouteSubscriptionsApiService mSubscriptionService;

    /**
     * A map of the orders to fetch; ID of order to cart token of order.
     */
    final Map<String, String> mOrdersToFetch = new ArrayMap<>();

    /**
     * A map mapping the ID of each order with the ID of its associated customer.
     */
    final Map<String, String> mAssociatedCustomerIdPerOrder = new ArrayMap<>();

    /**
     * A map of all orders, keyed by order ID.
     */
    final Map<String, FetchedOrder> mFetchedOrders = new ArrayMap<>();

    /**
     * A list holding subscriptions that need to be added to the backend.
     */
    final List<TrainSubscriptionParameter> mTrainSubscriptionParameters = new ArrayList<>();

    /**
     * Set when any single order or barcode fetch fails; it makes UpdateChecksum store 0 and
     * CreateSyntheticError throw.
     */
    boolean mHasOrderFetchFailures;
    /**
     * True until preferences record that train subscriptions were added; while true, the checksum
     * shortcut is bypassed and subscription parameters are collected from each fetched order.
     */
    boolean mShouldAddTrainSubscriptions;
    /**
     * Computed once at construction, so every link in a run uses the same cutoff.
     */
    final DateTime mOrderLatestArrivalTime = DateTime.now().minusHours(ORDER_MAX_AGE_HOURS);
    /**
     * Cleared when persisting or posting subscriptions fails, so that 0 is stored instead of the
     * new checksum.
     */
    boolean mUpdateChecksum = true;
    /**
     * Starts as the last stored checksum for comparison and is replaced by the server's checksum
     * once fetching proceeds.
     */
    long mChecksum;

    /**
     * When true, every locally stored order is queued for refetching and the checksum shortcut is
     * skipped.
     */
    public final boolean fullReload;

    public FetchAllOrdersFlow(Context context, boolean fullReload) {
        super(context);
        mCustomerApiService = new CustomerApiService(context);
        mOrdersApiService = new OrdersApiService(context);
        mSubscriptionService = new RouteSubscriptionsApiService(context);

        mShouldAddTrainSubscriptions = !Preferences.getInstance(context).hasAddedTrainSubscriptions();
        this.fullReload = fullReload;

        mChecksum = Preferences.getInstance(context).getChecksumForLastFetchedOrderItems();
    }

    @Override
    public void onSuccess(Void body) {
        super.onSuccess(body);
        // Old data is cleaned only after a successful run, with no input and no callback.
        new CleanOldDataFlow(context, false).start(null, null);
    }

    /**
     * Called with the stored orders that have order data, before any network fetch, so subclasses
     * can show them early.
     */
    protected abstract void onLocalOrders(List<FetchedOrder> orders);

    @Override
    public String getFlowName() {
        return FetchAllOrdersFlow.class.getSimpleName();
    }

    private boolean shouldFetch(DateTime travelDateTime) {
        // Strictly after: an order whose time equals the cutoff is treated as expired.
        return travelDateTime.isAfter(mOrderLatestArrivalTime);
    }

    @Override
    protected Chain<Void> createChain(String customerId) {
        // UpdateChecksum runs before CreateSyntheticError, so the checksum, which is 0 after
        // failures, is written before the synthetic error ends the chain.
        return new Chain<>(customerId)
                .link(new ReadLocalOrders(customerId))
                .link(new FetchOrderItems(customerId))
                .link(new FetchOrders())
                .link(new PersistOrders())
                .link(new AddTrainSubscriptions())
                .link(new FetchBarcodes())
                .link(new UpdateChecksum())
                .link(new CreateSyntheticError());
    }

    private class ReadLocalOrders extends BackgroundLink<String, Map<String, FetchedOrder>> {
        private final String mCustomerId;

        public ReadLocalOrders(String customerId) {
            mCustomerId = customerId;
        }

        @Override
        protected Map<String, FetchedOrder> performWork(String input) throws Exception {
            DatabaseCompartment database = SJDatabase.getWritableCupboard(context);
            QueryResultIterable<StoredOrder> storedOrders = getStoredOrders(database);

            try {
                Map<String, FetchedOrder> orders = new ArrayMap<>();

                for (StoredOrder storedOrder : storedOrders) {
                    FetchedOrder order = new FetchedOrder(storedOrder);
                    // Orders past the cutoff are deleted together with their stored barcodes,
                    // which are matched by order id.
                    if (shouldKeep(order)) {
                        orders.put(storedOrder.orderId, order);
                    } else {
                        database.delete(StoredTicketBarcodes.class, "orderId = ?", storedOrder.orderId);
                        database.delete(storedOrder);
                    }
                }

                return orders;
            } finally {
                // The query iterable is closed even if building or deleting an order throws.
                IOUtils.closeSilently(storedOrders);
            }
        }

        private QueryResultIterable<StoredOrder> getStoredOrders(DatabaseCompartment database) {
            // Only load orders that belong to the given customer, or orders without an associated customer.
            StringBuilder whereClause = new StringBuilder("associatedCustomerId is NULL");
            List<String> selectionArgs = new ArrayList<>(1);

            if (mCustomerId != null) {
                whereClause.append(" OR associatedCustomerId = ?");
                selectionArgs.add(mCustomerId);
            }

            return database.query(StoredOrder.class)
                    .withSelection(whereClause.toString(), selectionArgs.toArray(new String[selectionArgs.size()]))
                    .query();
        }

        @Override
        protected boolean handleError(Throwable e) {
            Timber.e(e, "Failed to fetch local orders");
            ErrorUtils.logException(e);
            return true;
        }

        @Override
        protected void onSuccess(Map<String, FetchedOrder> ordersPerId) {
            super.onSuccess(ordersPerId);

            ArrayList<FetchedOrder> localOrders = new ArrayList<>(ordersPerId.size());

            for (Map.Entry<String, FetchedOrder> orderForCartToken : ordersPerId.entrySet()) {
                String orderId = orderForCartToken.getKey();
                String cartToken = orderForCartToken.getValue().cartToken;
                Order order = orderForCartToken.getValue().order;
                String associatedCustomerId = orderForCartToken.getValue().associatedAccountId;

                // A full reload queues every kept local order; otherwise only the server's order
                // items decide what is fetched.
                if (fullReload) {
                    mOrdersToFetch.put(orderId, cartToken);
                }

                // Save a note of the associated customer ID for later
                mAssociatedCustomerIdPerOrder.put(orderId, associatedCustomerId);

                // Entries with no order data stay stored but are not passed to onLocalOrders.
                if (order != null) {
                    localOrders.add(new FetchedOrder(order, cartToken, associatedCustomerId));
                }
            }

            FetchAllOrdersFlow.this.onLocalOrders(localOrders);
        }

        /**
         * Returns true if the passed {@link FetchedOrder} should be kept in the local storage,
         * false if it should be deleted.
         */
        private boolean shouldKeep(FetchedOrder fetchedOrder) {
            // An entry with no order data has no journeys to date, so it is kept.
            if (fetchedOrder.order == null) {
                return true;
            } else {
                // One journey arriving after the cutoff is enough to keep the whole order.
                for (Order.Journey journey : fetchedOrder.order.getJourneys()) {
                    if (shouldFetch(journey.detail.arrivalDateTime())) {
                        return true;
                    }
                }
                return false;
            }
        }
    }

    private class FetchOrderItems extends RetrofitLink<Map<String, FetchedOrder>, OrderItems> {
        private final String mCustomerId;

        public FetchOrderItems(String customerId) {
            mCustomerId = customerId;
        }

        @Override
        protected Call<OrderItems> createCall(Map<String, FetchedOrder> input) throws Exception {
            // Order items are requested only for a known customer; otherwise createCall returns no
            // call.
            if (mCustomerId != null) {
                return mCustomerApiService.getOrderItems(mCustomerId, new OrderItemsParameter("TRAVEL"));
            } else {
                return null;
            }
        }

        @Override
        public void onSuccess(OrderItems body) {
            super.onSuccess(body);

            // The manager receives the items even when the run then stops early.
            OrderItemsManager.getInstance(context).onOrderItemsLoaded(body);

            // If we're not doing a full reload and the checksum of the retrieved order items
            // is the same as the checksum of the previously retrieved order items AND we
            // don't need to add train subscriptions: return since nothing has changed since the last sync.
            if (!shouldProceedWithFetch(body)) {
                // Ends the chain here, so no orders are fetched and the stored checksum is left
                // unchanged.
                earlyExit(null);
            } else {
                // Held in memory only; UpdateChecksum decides whether it is saved.
                mChecksum = body.getJsonChecksum();
                for (OrderItem orderItem : body) {
                    // Save a note of the associated customer ID for later
                    mAssociatedCustomerIdPerOrder.put(orderItem.orderId, mCustomerId);

                    // The customer association is noted for every item, but only items ending
                    // after the cutoff are queued, and these overwrite any entry a full reload
                    // added for the same order id.
                    if (shouldFetch(orderItem.endDateTime)) {
                        mOrdersToFetch.put(orderItem.orderId, orderItem.cartToken);
                    }
                }
            }
        }

        private boolean shouldProceedWithFetch(OrderItems body) {
            // For example, with no full reload, a stored checksum equal to the server's, and
            // subscriptions already added, this returns false and the run stops early.
            return fullReload || mChecksum != body.getJsonChecksum() || mShouldAddTrainSubscriptions;
        }

    }

    private class FetchOrders extends ParallelBatchLink<OrderItems, Map<String, FetchedOrder>> {

        @Override
        protected void addLinks(OrderItems input) {
            for (Map.Entry<String, String> orderForToken : mOrdersToFetch.entrySet()) {
                final String orderId = orderForToken.getKey();
                final String cartToken = orderForToken.getValue();

                // One Retrofit link per queued order; the getOrder call is created here, while the
                // batch is built.
                add(new RetrofitLink<OrderItems, Order>(mOrdersApiService.getOrder(cartToken)) {
                    @Override
                    public void onSuccess(Order order) {
                        super.onSuccess(order);

                        FetchedOrder fetchedOrder = new FetchedOrder(order, cartToken,
                                mAssociatedCustomerIdPerOrder.get(orderId));

                        // Each order is published as progress as soon as it arrives and is also
                        // collected for PersistOrders.
                        publishProgress(fetchedOrder);
                        mFetchedOrders.put(orderId, fetchedOrder);

                        if (mShouldAddTrainSubscriptions) {
                            // Subscription parameters are gathered only while subscriptions still
                            // need to be added, for the bulk post in AddTrainSubscriptions.
                            mTrainSubscriptionParameters.addAll(RouteSubscriptionUtils.getTrainSubscriptionParameters(context, order, true));
                        }
                    }

                    @Override
                    protected boolean handleError(Throwable t) {
                        // The failed order is left out of mFetchedOrders, so it is not persisted,
                        // and the run later ends with the synthetic error.
                        mHasOrderFetchFailures = true;
                        return true;
                    }
                });
            }
        }

        @Override
        protected Map<String, FetchedOrder> getOutput() {
            return mFetchedOrders;
        }
    }

    private class PersistOrders extends BackgroundLink<Map<String, FetchedOrder>, Void> {
        @Override
        protected Void performWork(Map<String, FetchedOrder> orders) throws Exception {
            // All fetched orders are written in one transaction, so a failure while persisting
            // leaves none of them stored.
            SQLiteDatabase database = SJDatabase.getInstance(context).getWritableDatabase();
            DatabaseCompartment cupboard = CupboardFactory.cupboard().withDatabase(database);

            database.beginTransaction();

            try {
                persistOrders(cupboard, orders.values());
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }

            return null;
        }

        private void persistOrders(DatabaseCompartment cupboard, Collection<FetchedOrder> fetchedOrders) {
            for (FetchedOrder fetchedOrder : fetchedOrders) {
                // Looks up the existing row by order id and updates it, so repeated runs do not
                // create duplicate rows.
                StoredOrder storedOrder = cupboard.query(StoredOrder.class)
                        .withSelection("orderId = ?", fetchedOrder.order.id)
                        .get();
                if (storedOrder == null) {
                    storedOrder = new StoredOrder();
                }
                storedOrder.update(fetchedOrder.cartToken, fetchedOrder.order, mAssociatedCustomerIdPerOrder.get(fetchedOrder.order.id));
                cupboard.put(storedOrder);
            }
        }

        @Override
        protected boolean handleError(Throwable value) {
            // Storing a checksum of 0 makes the next incremental run differ from the server's
            // checksum, unless that is itself 0, and fetch again.
            mUpdateChecksum = false;
            ErrorUtils.logException(value);
            return true;
        }
    }

    private class AddTrainSubscriptions extends RetrofitLink<Void, Void> {
        @Override
        protected Call<Void> createCall(Void input) throws Exception {
            // With nothing to post, onSuccess is called directly, so the preference is still set
            // when the flag was on but no parameters were collected.
            if (!mShouldAddTrainSubscriptions || mTrainSubscriptionParameters.isEmpty()) {
                onSuccess(null);
                return null;
            } else {
                return mSubscriptionService.postTrainSubscriptionsBulk(mTrainSubscriptionParameters);
            }
        }

        @Override
        public void onSuccess(Void body) {
            super.onSuccess(body);
            if (mShouldAddTrainSubscriptions) {
                // Once recorded, later runs no longer bypass the checksum shortcut for
                // subscriptions.
                Preferences.getInstance(context).setHasAddedTrainSubscriptions(true);
            }
        }

        @Override
        protected boolean handleError(Throwable t) {
            ErrorUtils.logException(t);
            // A failed post keeps the checksum from being updated; the preference stays unset, so
            // the next run tries again.
            mUpdateChecksum = false;
            return true;
        }
    }

    private class FetchBarcodes extends ParallelBatchLink<Void, Void> {
        @Override
        protected void addLinks(Void input) {
            // Barcodes are prefetched for every queued order, including orders whose fetch failed.
            for (Map.Entry<String, String> orderIdForCartToken : mOrdersToFetch.entrySet()) {
                final String orderId = orderIdForCartToken.getKey();
                final String cartToken = orderIdForCartToken.getValue();

                add(new FlowLink<Void, TicketBarcodeParameter, Void>() {
                    @Override
                    public TicketBarcodeParameter getInput(Void in) {
                        return new TicketBarcodeParameter(orderId, cartToken);
                    }

                    @Override
                    protected Flow<TicketBarcodeParameter, Void> createFlow(TicketBarcodeParameter input) {
                        return new PrefetchTicketBarcodeFlow(context);
                    }

                    @Override
                    protected boolean handleError(Throwable value) {
                        // Barcode failures count the same as order fetch failures for the checksum
                        // and the final error.
                        mHasOrderFetchFailures = true;
                        Timber.e(value, "Failed to fetch barcode");
                        ErrorUtils.logException(value);
                        return true;
                    }
                });
            }
        }

        @Override
        protected Void getOutput() {
            // The batch produces no value; results are kept by the barcode flows.
            return null;
        }
    }

    private class CreateSyntheticError extends SyncLink<Void, Void> {
        @Override
        public Void sync(Void o) throws Exception {
            // Runs last, so everything that did succeed has already been persisted before the user
            // sees this error.
            if (mHasOrderFetchFailures) {
                ErrorInfo errorInfo = new ErrorInfo(
                        context.getString(R.string.error_generic_title),
                        context.getString(R.string.error_failedtofetchsomeorders_message),
                        false);
                throw new ErrorUtils.PresentableException(errorInfo);
            }
            return null;
        }
    }

    private class UpdateChecksum extends SyncLink<Void, Void> {
        @Override
        public Void sync(Void o) throws Exception {
            // For example, a server checksum of 12345 is stored only when nothing failed; any
            // failure stores 0.
            long checksum = (mUpdateChecksum && !mHasOrderFetchFailures)
                    ? mChecksum
                    : 0;
            Preferences.getInstance(context).setChecksumForLastFetchedOrderItems(checksum);
            return null;
        }
    }
}
