package se.sj.android.ticket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.ArrayMap;

import com.melsanor.apputils.common.concurrent.Cancelable;
import com.melsanor.apputils.common.concurrent.ThreadUtils;
import com.melsanor.apputils.flows.ICallback;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import se.sj.android.account.AccountManager;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.ProgressableParsedCallback;
import se.sj.android.api.flows.FetchAllOrdersFlow;
import se.sj.android.api.flows.FetchedOrder;
import se.sj.android.util.CollectionUtils;

import timber.log.Timber;

/**
 * This is a singleton class that manages the memory cache of orders.
 * <p>
 * Orders are loaded through the {@link FetchAllOrdersFlow}.
 * <p>
 * Basic flow of usage:
 * <ol>
 * <li>Create objects and register as observers using {@link #registerObserver}.</li>
 * <li>Call {@link #reloadOrders} to load the data.</li>
 * <li>When callback from reload is done call {@link #getOrders} to grab the data.</li>
 * <li>Classes requiring full data should call {@link #reloadOrders(boolean, ICallback)} with fullLoad=true and
 * pass a callback to know when the data is done updating.</li>
 * </ol>
 * <p>
 * Some flow control:
 * <ul>
 * <li>There will be at most a single load flow in-flight.</li>
 * <li>If an in-flight load is not a full load and a full load is required, it is canceled and restarted.</li>
 * </ul>
 */
public class OrderManager {

    /** Observer hooks for state changes. */
    public interface IObserver {
        void onOrdersAdded(Collection<FetchedOrder> orders);
        void onOrdersRemoved(Collection<FetchedOrder> orders);
        void onOrdersReset();
    }

    private static OrderManager sInstance;

    /**
     * Main-thread only, so the null check outside the lock and every later mutation of the
     * non-thread-safe order map happen on one thread.
     */
    public static OrderManager getInstance(final Context context) {
        ThreadUtils.ensureMainThread();

        if (sInstance != null) {
            return sInstance;
        }

        synchronized (OrderManager.class) {
            // Check again inside synchronized block in case we lost race to get into it.
            if (sInstance == null) {
                sInstance = new OrderManager(context);
            }
        }
        return sInstance;
    }


    private final Context mContext;
    /**
     * Copy-on-write sets let an observer or callback unregister itself while the manager is
     * iterating and notifying.
     */
    private final Set<IObserver> mObservers = new CopyOnWriteArraySet<>();
    private final Set<ICallback<Collection<FetchedOrder>>> mLoadCallbacks = new CopyOnWriteArraySet<>();
    private final Map<String, FetchedOrder> mOrders = new ArrayMap<>();
    /**
     * Live read-only view of the map's values: callers see later puts and removes without calling
     * getOrders again.
     */
    private final Collection<FetchedOrder> mUnmodifiableOrders = Collections.unmodifiableCollection(mOrders.values());

    // Full details from background load finished, data can be expected as complete when returned by getOrders.
    boolean mHasCompleteData = false;
    // Request reload of all data, will trigger a fetch if not currently in-flight with full details.
    boolean mRequiresFullLoad = false;
    // We have had a low memory callback and should try to free as much as possible as soon as possible.
    boolean mLowMemory = false;

    private FetchAllOrdersFlow mPendingFlow;


    private OrderManager(final Context context) {
        // Keeps the application context so the singleton never holds on to an activity.
        mContext = context.getApplicationContext();
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("se.sj.android.intent.action.USER_LOGGED_IN");
        intentFilter.addAction("se.sj.android.intent.action.USER_LOGGED_OUT");
        intentFilter.addAction("se.sj.android.intent.action.ENVIRONMENT_CHANGED");
        // The receiver is never unregistered; it lives as long as the process, like the singleton.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(new OrderManagerReceiver(), intentFilter);
    }

    public void onMovieModeEnabledChanged() {
        onOrdersReset();
    }

    /**
     * Observers are told before the ORDERS_REMOVED broadcast is sent, for every reset cause
     * including movie mode.
     */
    private void onOrdersReset() {
        for (final IObserver observer : mObservers) {
            observer.onOrdersReset();
        }
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("se.sj.android.intent.action.ORDERS_REMOVED"));
    }

    /**
     * The low memory callback has happened, if there are no observers or callbacks registered we can try to free
     * everything.
     */
    public void onLowMemory() {
        // The flag stays set until an observer registers, so each later unregister, cancel or
        // finished flow retries the release.
        mLowMemory = true;
        if (mObservers.isEmpty() && mLoadCallbacks.isEmpty()) {
            Timber.d("onLowMemory: No observers or callbacks, releasing orders");
            mOrders.clear();
            mHasCompleteData = false;
            // Dropping the flow as well means a half-finished load cannot refill the map after it
            // was cleared.
            cancelFlow();
        } else {
            Timber.d("onLowMemory: There are observers or callbacks, not releasing orders");
        }
    }

    private void restartFlow() {
        cancelFlow();
        startFlowIfNeeded();
    }

    private void cancelFlow() {
        ApiUtils.cancel(mPendingFlow);
        mPendingFlow = null;
    }

    void onUserLoggedIn() {
        // Set before restartFlow so the new flow is created as a full load.
        mRequiresFullLoad = true;
        mHasCompleteData = false;
        restartFlow();
    }

    void onUserLoggedOut() {
        // Logging out removes the orders associated with the account, other orders are kept.
        final Iterator<Map.Entry<String, FetchedOrder>> entryIterator = mOrders.entrySet().iterator();
        while (entryIterator.hasNext()) {
            final FetchedOrder fetchedOrder = entryIterator.next().getValue();
            if (fetchedOrder.isAssociatedWithAccount()) {
                entryIterator.remove();
            }
        }

        // The flow is restarted before observers are reset, so by the time they reload, a new load
        // is already in flight.
        restartFlow();

        onOrdersReset();
    }

    void onEnvironmentChanged() {
        mOrders.clear();
        mHasCompleteData = false;
        restartFlow();
        onOrdersReset();
    }

    public void registerObserver(final IObserver iObserver) {
        // A new observer means the cached orders are wanted again, so low-memory release stops.
        mLowMemory = false;
        mObservers.add(iObserver);
    }

    public void unregisterObserver(final IObserver ticketManagerObserver) {
        if (mObservers.remove(ticketManagerObserver) && mLowMemory) {
            // System is desperate for memory and this observer has been removed, try to free.
            onLowMemory();
        }
    }

    /**
     * Get the current data set.
     * The callers who use the {@link #reloadOrders reloadOrders()} api first have the responsibility to ensure the
     * collection is up-to-date first.
     *
     * @return unmodifiable collection of the current data set.
     */
    public Collection<FetchedOrder> getOrders() {
        return mUnmodifiableOrders;
    }

    /** Indicate that something has requested loading of all data in a fully complete way. */
    public boolean requiresFullLoad() {
        return mRequiresFullLoad;
    }

    /**
     * Request reload of the orders. If complete data is already loaded and no full reload is requested, the
     * callback is notified directly.
     *
     * @param fullReload flag if all data needs to be reloaded or we're fine with what's already in memory.
     * @param callback to be notified when reload is complete.
     * @return the handle to cancel the listener, or {@code null} if data is already up-to-date or no callback was given.
     */
    public Cancelable reloadOrders(final boolean fullReload, final ICallback<Collection<FetchedOrder>> callback) {
        final Cancelable.CancelableImpl cancelable;

        // A duplicate request while complete data exists answers at once, on the caller's stack,
        // with no flow started.
        if (mHasCompleteData && !fullReload) {
            if (callback != null) {
                callback.onSuccess(mUnmodifiableOrders);
            }
            cancelable = null;
        } else {
            if (callback != null) {
                // Callbacks are held until the current flow succeeds or fails; a set means adding
                // the same callback twice notifies it once.
                mLoadCallbacks.add(callback);
                cancelable = new Cancelable.CancelableImpl() {
                    @Override
                    public void cancel() {
                        super.cancel();
                        mLoadCallbacks.remove(callback);
                        // Removing the last waiting callback may be what lets a pending low-memory
                        // release proceed.
                        if (mLowMemory) {
                            onLowMemory();
                        }
                    }
                };
            } else {
                cancelable = null;
            }

            if (fullReload) {
                mRequiresFullLoad = true;
            }
            startFlowIfNeeded();
        }

        return cancelable;
    }

    /**
     * Adds an order to the dataset and notifies the observers of the added order.
     * An order already in the dataset is replaced, so the order can be updated with the changes.
     * @param fetchedOrder the order that has been added.
     */
    public void addOrder(final FetchedOrder fetchedOrder) {
        // Keyed by order id, so adding an order with an existing id replaces it and observers
        // still get an "added" event.
        mOrders.put(fetchedOrder.order.id, fetchedOrder);
        final List<FetchedOrder> orders = Collections.singletonList(fetchedOrder);
        onOrdersAdded(orders);
    }

    private void onOrdersAdded(final Collection<FetchedOrder> orders) {
        for (final IObserver observer : mObservers) {
            observer.onOrdersAdded(orders);
        }

        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("se.sj.android.intent.action.ORDERS_ADDED"));
    }

    private void onOrdersRemoved(final List<FetchedOrder> orders) {
        for (final IObserver observer : mObservers) {
            observer.onOrdersRemoved(orders);
        }

        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("se.sj.android.intent.action.ORDERS_REMOVED"));
    }

    public void onOrderRemoved(final String id) {
        final FetchedOrder fetchedOrder = mOrders.remove(id);
        if (fetchedOrder != null) {
            final List<FetchedOrder> asList = Collections.singletonList(fetchedOrder);
            onOrdersRemoved(asList);
        }
    }

    private void startFlowIfNeeded() {
        // Are we missing a flow?
        // Can the one in-flight be upgraded, if so do it!
        if ((mPendingFlow == null) || (mRequiresFullLoad && !mPendingFlow.fullReload)) {
            // Cancel current and restart with a new flow.
            ApiUtils.cancel(mPendingFlow);

            mPendingFlow = new FetchAllOrdersFlow(mContext, mRequiresFullLoad) {
                @Override
                protected void onLocalOrders(final List<FetchedOrder> localOrders) {
                    for (final FetchedOrder fetchedOrder : localOrders) {
                        mOrders.put(fetchedOrder.order.id, fetchedOrder);
                    }

                    // Observers receive the whole current set here, not just the local orders, so
                    // they must tolerate repeats.
                    onOrdersAdded(mUnmodifiableOrders);
                }
            };

            mPendingFlow.start(AccountManager.getInstance(mContext).getCustomerId(), new ProgressableParsedCallback<FetchedOrder, Void>() {
                @Override
                public void onProgress(final FetchedOrder fetchedOrder) {
                    super.onProgress(fetchedOrder);
                    mOrders.put(fetchedOrder.order.id, fetchedOrder);

                    final List<FetchedOrder> orders = Collections.singletonList(fetchedOrder);
                    onOrdersAdded(orders);
                }

                @Override
                public void onSuccess(final Void body) {
                    // Set before callbacks run so a callback calling reloadOrders(false, ...) is
                    // answered directly instead of starting another flow.
                    mHasCompleteData = true;
                    super.onSuccess(body);
                    // consumeElements empties the set so each waiting callback is notified exactly
                    // once.
                    for (final ICallback<Collection<FetchedOrder>> callback : CollectionUtils.consumeElements(mLoadCallbacks)) {
                        callback.onSuccess(mUnmodifiableOrders);
                    }
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    // The full-load request is only cleared by a flow that actually was full; a
                    // partial flow leaves it pending.
                    final boolean restart = !mLoadCallbacks.isEmpty();
                    if (mPendingFlow.fullReload && !restart) {
                        mRequiresFullLoad = false;
                    }
                    mPendingFlow = null;
                    if (restart) {
                        startFlowIfNeeded();
                    }
                    if (mLowMemory) {
                        onLowMemory();
                    }
                }

                @Override
                public void onError(final Throwable error) {
                    super.onError(error);
                    // Errors also drain the callbacks; cached orders and mHasCompleteData are left
                    // as they were.
                    for (final ICallback<Collection<FetchedOrder>> callback : CollectionUtils.consumeElements(mLoadCallbacks)) {
                        callback.onError(error);
                    }
                }
            });
        }
    }

    private class OrderManagerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Only the three registered actions arrive here; any other action is ignored.
            switch (intent.getAction()) {
            case "se.sj.android.intent.action.USER_LOGGED_IN":
                onUserLoggedIn();
                break;
            case "se.sj.android.intent.action.USER_LOGGED_OUT":
                onUserLoggedOut();
                break;
            case "se.sj.android.intent.action.ENVIRONMENT_CHANGED":
                onEnvironmentChanged();
                break;
            default:
                // Nothing to handle
            }
        }
    }
}
