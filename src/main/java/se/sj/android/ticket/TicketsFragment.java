/*
 * Shows the user's ticket orders in a swipe-to-refresh list and keeps it in step with the order
 * store, live train timetables and deep links that point at one ticket. Orders come from
 * OrderManager: they are copied into the adapter on start, then updated through observer
 * callbacks, and fetchOrders reloads them on account changes, pulls and unresolved deep links. All
 * UI timing goes through one main-thread Handler: refresh-spinner changes, onboarding highlights
 * and delayed background flashes. A deep-link target is kept in the parcelable State until the
 * list can scroll to it, which happens on resume or after a successful load. Listeners are
 * registered in onStart and removed in onStop, and the adapter and its update handler live from
 * onViewCreated to onDestroyView.
 */
package se.sj.android.ticket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsanor.apputils.common.concurrent.Cancelable;
import com.melsanor.apputils.ui.recyclerview.AdapterState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import se.sj.android.R;
import se.sj.android.account.AccountManager;
import se.sj.android.analytics.Analytics;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.ParsedCallback;
import se.sj.android.api.flows.FetchedOrder;
import se.sj.android.api.objects.Order;
import se.sj.android.api.objects.TrainTimetable;
import se.sj.android.api.parameters.TrainTimetableKey;
import se.sj.android.navigation.MainActivity;
import se.sj.android.navigation.MainNavigationFragment;
import se.sj.android.preferences.Preferences;
import se.sj.android.traffic.TrainDetailsActivity;
import se.sj.android.ui.BatchedTicketDrawable;
import se.sj.android.ui.FragmentState;
import se.sj.android.ui.SnapToTopWhenScrollingLinearLayoutManager;
import se.sj.android.util.CompareUtils;
import se.sj.android.util.Parcels;
import se.sj.android.util.UiUtils;

import timber.log.Timber;

/**
 * Implements Handler.Callback so that messages posted to mHandler land in handleMessage, and acts
 * as observer of both the order store and the timetable manager.
 */
public class TicketsFragment extends MainNavigationFragment<TicketsFragment.State> implements Handler.Callback, OrderManager.IObserver, TrafficManager.TimetableSubscriber {

    /**
     * Request code that onActivityResult handles itself; any other code is offered to
     * mTicketsUpdateHandler first.
     */
    private static final int REQUEST_CODE_ADDTICKET = 1;
    /**
     * Message whose arg1 is 1 to show the refresh spinner and 0 to hide it.
     */
    private static final int MSG_SET_REFRESHING = 1;
    private static final int MSG_ONBOARD_CLICKABLE_TICKET = 2;
    /**
     * Onboarding timings in milliseconds: the first highlighted segment starts after 200 and stays
     * pressed for 250, and each later segment starts 400 after the one before it.
     */
    private static final int ONBOARDING_CLICKABLE_TICKET_SEGMENT_INITIAL_DELAY = 200;
    private static final int ONBOARDING_CLICKABLE_TICKET_SEGMENT_DURATION = 250;
    private static final int ONBOARDING_CLICKABLE_TICKET_SEGMENT_DELAY = 400;

    private static final String PATH_TRAFFIC = "traffic";
    private static final String PATH_DETAILS = "details";

    /**
     * Bound to the main looper, so every message and posted Runnable runs on the UI thread,
     * whatever thread sends it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper(), this);

    @BindView(R.id.data) RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.shadow) View mShadow;
    @BindView(R.id.fab) FloatingActionButton mFab;
    @BindView(R.id.empty_state) TextView mEmptyState;
    @BindView(R.id.used_tickets) View mUsedTickets;

    private TicketsAdapter mAdapter;
    private OrderManager mOrderManager;
    private TicketsUpdateHandler mTicketsUpdateHandler;

    private Cancelable mOrderLoad;

    /**
     * Builds a view URI on the tickets tab with the ticket number as its first path segment;
     * handleIntent reads that segment back into State.pendingTicketNumber.
     */
    public static Intent createViewTicketIntent(final Context context, final String ticketNumber) {
        return MainActivity.createIntent(context)
                           .setAction(Intent.ACTION_VIEW)
                           .setData(MainActivity.createViewTabUriBuilder("tickets")
                                                .appendPath(ticketNumber)
                                                .build());
    }

    /**
     * Adds the traffic segment after the ticket number, which handleIntent turns into
     * pendingShowTrafficInfo so the train details screen opens once the ticket is found.
     */
    public static Intent createViewTicketTrafficIntent(final Context context, final String ticketNumber) {
        return MainActivity.createIntent(context)
                           .setAction(Intent.ACTION_VIEW)
                           .setData(MainActivity.createViewTabUriBuilder("tickets")
                                                .appendPath(ticketNumber)
                                                .appendPath(PATH_TRAFFIC)
                                                .build());
    }

    /**
     * Adds the details segment after the ticket number, which handleIntent turns into
     * pendingShowDetails so the ticket list screen opens once the ticket is found.
     */
    public static Intent createViewTicketDetailsIntent(final Context context, final String ticketNumber) {
        return MainActivity.createIntent(context)
                           .setAction(Intent.ACTION_VIEW)
                           .setData(MainActivity.createViewTabUriBuilder("tickets")
                                                .appendPath(ticketNumber)
                                                .appendPath(PATH_DETAILS)
                                                .build());
    }

    public static TicketsFragment newInstance() {
        Bundle arguments = new Bundle();
        TicketsFragment fragment = new TicketsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public TicketsFragment.State createNewState() {
        return new State();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order store is fetched once per fragment instance; onStart and the observer
        // callbacks read orders from it.
        mOrderManager = OrderManager.getInstance(getContext());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tickets, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupRecyclerView must run first because it creates mAdapter and mTicketsUpdateHandler,
        // which onStart and the other callbacks use.
        setupRecyclerView();
        setupSwipeRefreshLayout();
        setupEmptyState();
        setupFab();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loads the current orders into the adapter before the observer is registered, so the list
        // is filled even if no change event arrives later.
        mAdapter.addOperation(new TicketsAdapter.SetOrders(mOrderManager.getOrders()));
        updateEmptyState();

        mOrderManager.registerObserver(this);
        mTicketsUpdateHandler.start();
        TrafficManager.getInstance(getContext()).subscribe(this);
    }

    @Override
    protected void onAccountStatusChanged(final AccountManager accountManager) {
        super.onAccountStatusChanged(accountManager);
        // Passes false, so the reload is skipped while another load is still in flight.
        fetchOrders(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A deep link that arrived while the fragment was not resumed is handled here.
        showPendingTicketNumber();
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Queued rather than run directly, so the highlight runs after the current work on the
            // main thread and after pending list updates (see onboardTicketSegmentsAreClickable).
            mHandler.sendEmptyMessage(MSG_ONBOARD_CLICKABLE_TICKET);
        }
    }

    private void onboardTicketSegmentsAreClickable() {
        // Once the user has clicked a ticket segment, the onboarding hint is never shown again.
        if(Preferences.getInstance(getContext()).hasClickedOnTicketSegment()) {
            return;
        }

        // While adapter changes are still pending the visible children do not yet match the data,
        // so the message is requeued and the check runs again on a later pass of the main looper.
        if(mRecyclerView.hasPendingAdapterUpdates()) {
            mHandler.sendEmptyMessage(MSG_ONBOARD_CLICKABLE_TICKET);
        } else if(isResumed() && getUserVisibleHint()) {
            // Staggers the highlights across visible segment rows: the first flashes from 200 to
            // 450 ms, the second from 600 to 850, the third from 1000 to 1250, and so on.
            int startDelay = ONBOARDING_CLICKABLE_TICKET_SEGMENT_INITIAL_DELAY;
            int stopDelay = startDelay + ONBOARDING_CLICKABLE_TICKET_SEGMENT_DURATION;

            View child;
            for(int i = 0; i < mRecyclerView.getChildCount(); i++) {
                child = mRecyclerView.getChildAt(i);
                RecyclerView.ViewHolder vh = mRecyclerView.getChildViewHolder(child);
                // Only rows of the two segment view holder types are highlighted; other rows are
                // skipped and do not advance the delay.
                if(vh instanceof TicketsAdapter.TicketSegmentViewHolder || vh instanceof TicketsAdapter.TicketSegmentSwollenViewHolder) {
                    highlightBackground(vh.itemView, startDelay, stopDelay);

                    startDelay += ONBOARDING_CLICKABLE_TICKET_SEGMENT_DELAY;
                    stopDelay += ONBOARDING_CLICKABLE_TICKET_SEGMENT_DELAY;
                }
            }
        }
    }

    /**
     * Simulates a press by setting the pressed and enabled states on the row's background drawable
     * at startDelay, then clearing all states at stopDelay; rows without a background are left
     * alone.
     */
    private void highlightBackground(View view, int startDelay, int stopDelay) {
        final Drawable background = view.getBackground();
        if(background != null) {
            mHandler.postDelayed(new Runnable() {
                @Override public void run() {
                    background.setState(new int[] {
                            android.R.attr.state_pressed,
                            android.R.attr.state_enabled });
                }
            }, startDelay);
            mHandler.postDelayed(new Runnable() {
                @Override public void run() {
                    background.setState(new int[] {});
                }
            }, stopDelay);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the update handler and removes the order and timetable listeners that onStart
        // added, so no callbacks reach the fragment while it is stopped.
        mTicketsUpdateHandler.stop();
        mOrderManager.unregisterObserver(this);
        TrafficManager.getInstance(getContext()).unsubscribe(this);
        // Cancels any order load in flight and clears the reference, so the next
        // fetchOrders(false) after restart is not skipped.
        ApiUtils.cancel(mOrderLoad);
        mOrderLoad = null;

        // Clear out the onboard message
        mHandler.removeMessages(MSG_ONBOARD_CLICKABLE_TICKET);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mAdapter = null;
        // Destroys the update handler with the view it was built on; setupRecyclerView makes a new
        // one if the view is created again.
        mTicketsUpdateHandler.destroy();
        mTicketsUpdateHandler = null;
    }

    private void updateEmptyState() {
        // INVISIBLE rather than GONE keeps the empty-state view's space in the layout while
        // tickets are shown.
        mEmptyState.setVisibility(mAdapter.getState().hasTickets() ? View.INVISIBLE : View.VISIBLE);
    }

    private void setupEmptyState() {
        UiUtils.tintCompoundDrawablesWithTextColor(mEmptyState);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
        case REQUEST_CODE_ADDTICKET:
            if (resultCode == Activity.RESULT_OK) {
                // The added order arrives wrapped as a Parcelable extra and is unwrapped before it
                // is added to the adapter state.
                final FetchedOrder order = (FetchedOrder) Parcels.unwrap(data.getParcelableExtra("se.sj.android.intent.extra.FETCHED_ORDER"));
                mAdapter.addOperation(new AdapterState.Operation<TicketsAdapterState>() {
                    @Override
                    public boolean apply(final TicketsAdapterState state) {
                        state.addOrder(order);
                        // Returning true tells the adapter operation that the state changed.
                        return true;
                    }
                });
                Analytics.getInstance(getContext()).logEvent("biljetter - l\u00e4gg till biljett", "klick", "");
            }
            break;
        default:
            // Results with other request codes go to the update handler first, and to the base
            // class only when the handler returns false.
            if (!mTicketsUpdateHandler.onActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }
            break;
        }
    }

    private void setupRecyclerView() {
        // The adapter is built with the RecyclerView's context, and the same adapter is shared
        // with the used-tickets observer and the update handler below.
        mAdapter = new TicketsAdapter(mRecyclerView.getContext(), new TicketsAdapterState(getContext(), 1));
        // The observer keeps the used-tickets header in step with every adapter change
        // notification.
        mAdapter.registerAdapterDataObserver(new UsedTicketObserver(mAdapter, mUsedTickets));
        mTicketsUpdateHandler = new TicketsUpdateHandler(this, mAdapter, mRecyclerView);
        mTicketsUpdateHandler.setupClickListeners();
        mRecyclerView.setLayoutManager(new SnapToTopWhenScrollingLinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setupSwipeRefreshLayout() {
        UiUtils.updateSwipeRefreshAppearance(mSwipeRefreshLayout);
        // A pull-to-refresh is a manual reload: it cancels any load in flight and always shows
        // errors.
        mSwipeRefreshLayout.setOnRefreshListener(() -> fetchOrders(true));
    }

    private void setupFab() {
        UiUtils.tintImageView(mFab, ContextCompat.getColor(getContext(), R.color.chalk));
    }

    private void setRefreshing(final boolean refreshing) {
        // Drops any queued spinner change first, so when calls come quickly only the latest state
        // is applied.
        mHandler.removeMessages(MSG_SET_REFRESHING);
        mHandler.obtainMessage(MSG_SET_REFRESHING, refreshing ? 1 : 0, 0).sendToTarget();
    }

    /**
     * With manualReload false the call does nothing while a load is in flight; with true it
     * cancels that load and starts a new one.
     */
    private void fetchOrders(final boolean manualReload) {
        if (!manualReload && mOrderLoad != null) {
            return;
        }
        // The load counts as user-initiated when requested by hand or when the order store needs a
        // full load; only then is the spinner shown, errors reported and onboarding queued on
        // success.
        final boolean isUserInitiated = manualReload || mOrderManager.requiresFullLoad();
        setRefreshing(isUserInitiated);

        ApiUtils.cancel(mOrderLoad);
        mOrderLoad = null;
        // The new load's Cancelable is kept in mOrderLoad so onStop or a later manual reload can
        // cancel it.
        mOrderLoad = mOrderManager.reloadOrders(manualReload, new ParsedCallback<Collection<FetchedOrder>>() {
            @Override
            public void onComplete() {
                super.onComplete();
                // Clearing the reference on completion lets the next fetchOrders(false) start a
                // new load.
                ApiUtils.cancel(mOrderLoad);
                mOrderLoad = null;
                setRefreshing(false);
            }

            @Override
            public void onSuccess(final Collection<FetchedOrder> body) {
                super.onSuccess(body);
                // In case there is a pending ticket number, scroll to it
                if (state.pendingTicketNumber != null) {
                    // Covers a deep link whose ticket was missing from the older data: after the
                    // reload the list scrolls to it and the number is cleared, whether or not the
                    // scroll found a position.
                    tryScrollToJourneyWithTicketNumber(state.pendingTicketNumber);
                    state.pendingTicketNumber = null;
                }

                if (isUserInitiated) {
                    mHandler.sendEmptyMessage(MSG_ONBOARD_CLICKABLE_TICKET);
                }
            }

            @Override
            public void onError(final Throwable t) {
                super.onError(t);
                if (isUserInitiated) {
                    showError(t);
                }
            }
        });
    }

    @Override
    public void onOrdersAdded(final Collection<FetchedOrder> orders) {
        // Added orders are merged into the adapter; decorations are invalidated because item
        // positions may have changed.
        mAdapter.addOperation(new TicketsAdapter.AddOrders(orders));
        mRecyclerView.invalidateItemDecorations();
        updateEmptyState();
    }

    @Override
    public void onOrdersReset() {
        mAdapter.addOperation(new TicketsAdapter.SetOrders(mOrderManager.getOrders()));
        mRecyclerView.invalidateItemDecorations();
        updateEmptyState();
    }

    @Override
    public void onOrdersRemoved(final Collection<FetchedOrder> orders) {
        // Removal is handled as a full reset from the order store rather than by removing single
        // items.
        onOrdersReset();
    }

    @Override
    public void setShadowAlpha(final float alpha) {
        super.setShadowAlpha(alpha);
        mShadow.setAlpha(alpha);
    }

    @Override
    public boolean handleMessage(final Message msg) {
        switch (msg.what) {
        case MSG_SET_REFRESHING:
            // The message may arrive after the view is gone; the spinner is then left alone.
            if (mSwipeRefreshLayout == null) {
                break;
            }
            // Runnable to be run either immediately or in the onLayoutChange callbacks
            // below.
            final boolean isRefreshing = (msg.arg1 != 0);
            final Runnable updater = new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the Runnable because it may run later from a layout
                    // callback, after the view has been destroyed or the state has changed.
                    if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing() != isRefreshing) {
                        mSwipeRefreshLayout.setRefreshing(isRefreshing);
                    }
                }
            };
            // Only update once the SwipeRefreshLayout has been laid out
            if (ViewCompat.isLaidOut(mSwipeRefreshLayout)) {
                updater.run();
            } else {
                // One-shot listener: it applies the state on the first layout pass and then
                // removes itself.
                mSwipeRefreshLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
                        updater.run();
                        v.removeOnLayoutChangeListener(this);
                    }
                });
            }
            break;
        case MSG_ONBOARD_CLICKABLE_TICKET:
            onboardTicketSegmentsAreClickable();
            break;
        default:
            // Returning false for unknown message codes lets the Handler handle them the default
            // way.
            return false;
        }
        return true;
    }

    @Override
    public void onTimetableError(TrainTimetableKey key, Throwable error) {
    }

    @Override
    public void onTimetableUpdated(TrainTimetableKey key, TrainTimetable previous, TrainTimetable timetable) {
        // We are only interested in changes in time deviation here
        if(previous == timetable) {
            return;
        }
        // A new timetable whose deviations match the previous one is ignored; a null timetable
        // passes this check but is skipped by the null check below.
        if(timetable != null && !timetable.hasDifferentDeviations(previous)) {
            return;
        }
        if(timetable != null) {
            // The empty state is updated only when the adapter state reports that the deviation
            // changed it.
            if(mAdapter.getState().onTrainTimetableHasTimeDeviation(timetable)) {
                updateEmptyState();
            }
        }
    }

    @OnClick(R.id.used_tickets)
    void showUsedTickets() {
        startActivity(UsedTicketsActivity.createIntent(getContext()));
    }

    @OnClick(R.id.fab)
    void addTicket() {
        actionAddTicket();
    }

    private void actionAddTicket() {
        startActivity(AddTicketActivity.createIntent(getContext()));
    }

    @Override
    public void handleIntent(final Intent startIntent) {
        super.handleIntent(startIntent);
        final Uri deepLink = startIntent.getData();

        List<String> pathData = MainActivity.getTabPathData(deepLink);
        if (!pathData.isEmpty()) {
            // The first path element is the ticket number and a second, if present, picks what to
            // open; both flags are reset first so an older link's choice does not stay set.
            state.pendingTicketNumber = pathData.get(0);
            state.pendingShowTrafficInfo = false;
            state.pendingShowDetails = false;

            if (pathData.size() > 1) {
                // A second element other than the two known ones leaves both flags false, so the
                // list only scrolls to the ticket.
                switch (pathData.get(1)) {
                case PATH_TRAFFIC:
                    state.pendingShowTrafficInfo = true;
                    break;
                case PATH_DETAILS:
                    state.pendingShowDetails = true;
                    break;
                }
            }

            // Show it right away in case the fragment is already resumed
            showPendingTicketNumber();
        }
    }

    private void showPendingTicketNumber() {
        // Does nothing until the fragment is resumed; onResume calls this again for links that
        // came earlier.
        if (isResumed() && state.pendingTicketNumber != null) {
            if (tryScrollToJourneyWithTicketNumber(state.pendingTicketNumber)) {
                // Traffic info takes priority over details if both flags were set.
                if (state.pendingShowTrafficInfo) {
                    showTrafficInfoForTicketNumber(state.pendingTicketNumber);
                } else if (state.pendingShowDetails) {
                    showTicketDetails(state.pendingTicketNumber);
                }

                // Clear the pending state
                state.pendingTicketNumber = null;
                state.pendingShowTrafficInfo = false;
                state.pendingShowDetails = false;
            } else {
                // When the ticket is not found in the list, a manual reload is started; its
                // onSuccess retries the scroll with the same pending number.
                fetchOrders(true);
            }
        }
    }

    // Returns true if a journey was found; false if it wasn't, and in this case we probably
    // have invalid data (we'd have to refresh the orders).
    private boolean tryScrollToJourneyWithTicketNumber(final String ticketNumber) {
        // -1 means no journey in the adapter state holds this ticket number.
        int journeyPosition = mAdapter.getState().findPositionForJourneyWithTicket(ticketNumber);
        if (journeyPosition == -1) { // maybe data is outdated
            return false;
        }
        mRecyclerView.smoothScrollToPosition(journeyPosition);
        return true;
    }

    private void showTrafficInfoForTicketNumber(final String ticketNumber) {
        TrainTimetableKey key = getSegmentForTicketNumber(ticketNumber);
        if(key != null) {
            startActivity(TrainDetailsActivity.createIntent(getContext(), key));
        }
    }

    private void showTicketDetails(String ticketNumber) {
        List<SimpleTicket> ticketsForTicket = ((TicketsAdapterState)mAdapter.getState()).findSimpleTicketsForTicket(ticketNumber);
        if(ticketsForTicket != null) {
            startActivity(SimpleTicketsActivity.createIntent(getContext(), new ArrayList<>(ticketsForTicket)));
        }
    }

    /**
     * Finds the first service in any order with the given ticket number and returns the timetable
     * key of the itinerary's first segment that has not yet arrived, or the last segment if all
     * have. For example, with segments arriving at 10:00 and 12:00 and the time now 11:00, the
     * 12:00 segment is chosen. Returns null when no service matches or when the matching service's
     * journey, itinerary or segments are missing.
     */
    private TrainTimetableKey getSegmentForTicketNumber(final String ticketNumber) {
        for (FetchedOrder fetchedOrder : OrderManager.getInstance(getContext()).getOrders()) {
            Order order = fetchedOrder.order;
            for (Order.Service service : order.services) {
                if (CompareUtils.equals(service.ticketNumber, ticketNumber)) {
                    Order.Journey journey = order.getJourney(service.itineraryKey.journeyId);
                    if (journey == null) {
                        Timber.wtf("Couldn't find journey for service %s", service.itineraryKey);
                        return null;
                    } else {
                        Order.Itinerary itinerary = journey.getItinerary(service.itineraryKey.itineraryId);
                        if (itinerary == null) {
                            Timber.wtf("Couldn't find itinerary for service %s", service.itineraryKey);
                            return null;
                        } else {
                            Order.Segment segment = null;
                            for (Order.Segment segment1 : itinerary.segments) {
                                segment = segment1;
                                // Stops at the first segment whose arrival is still ahead; if none
                                // is, the loop ends with segment set to the last one.
                                if (segment.arrivalDateTime().isAfterNow()) {
                                    break;
                                }
                            }
                            if (segment == null) {
                                Timber.wtf("Itinerary had no segments %s", service.itineraryKey);
                                return null;
                            } else {
                                return segment.getTimetableKey();
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Survives recreation through Parcelable so a deep link that arrived before the list could
     * show its ticket is not lost.
     */
    public static final class State extends FragmentState implements Parcelable {

        /**
         * Ticket to scroll to once the list can show it; null when no deep link is waiting.
         */
        public String pendingTicketNumber;
        public boolean pendingShowTrafficInfo;
        public boolean pendingShowDetails;

        public static final Parcelable.Creator<State> CREATOR = new Parcelable.Creator<State>() {
            @Override
            public State createFromParcel(final Parcel source) {
                return new State(source);
            }

            @Override
            public State[] newArray(final int size) {
                return new State[size];
            }
        };

        public State() {
        }

        /**
         * Fields must be read in exactly the order writeToParcel writes them: base state, ticket
         * number, traffic flag, details flag.
         */
        protected State(final Parcel in) {
            super(in);
            pendingTicketNumber = in.readString();
            pendingShowTrafficInfo = in.readByte() != 0;
            pendingShowDetails = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(pendingTicketNumber);
            // Booleans are stored as single bytes, 1 for true and 0 for false, matching the read
            // side.
            dest.writeByte((byte) (pendingShowTrafficInfo ? 1 : 0));
            dest.writeByte((byte) (pendingShowDetails ? 1 : 0));
        }
    }

    /**
     * Shows or hides the used-tickets header from the adapter state's used-ticket count and
     * updates its drawable and plural text on every adapter change.
     */
    private static class UsedTicketObserver extends RecyclerView.AdapterDataObserver {
        private final TicketsAdapter mAdapter;
        private final View mUsedTickets;
        private final View mHeader;
        private final TextView mText;
        private final BatchedTicketDrawable mDrawable;

        private UsedTicketObserver(final TicketsAdapter adapter, final View usedTickets) {
            mAdapter = adapter;
            mUsedTickets = usedTickets;
            // The header and text views are looked up once in the used-tickets view and reused on
            // each change.
            mHeader = ButterKnife.findById(usedTickets, R.id.used_tickets_header);
            mText = ButterKnife.findById(usedTickets, R.id.used_tickets_text);
            mDrawable = new BatchedTicketDrawable(mHeader.getContext());
            // The batched ticket drawable becomes the header's background, and its count is set in
            // onChanged.
            mHeader.setBackground(mDrawable);
        }

        @Override
        public void onChanged() {
            super.onChanged();
            if (mUsedTickets == null) {
                return;
            }
            TicketsAdapterState state = mAdapter.getState();
            // With no used tickets the whole section is GONE; otherwise the drawable and the
            // plural text both get the count.
            if (state.usedTicketsCount == 0) {
                mUsedTickets.setVisibility(View.GONE);
            } else {
                mUsedTickets.setVisibility(View.VISIBLE);
                mDrawable.setTicketCount(state.usedTicketsCount);
                mText.setText(mText.getResources().getQuantityString(R.plurals.used_tickets, state.usedTicketsCount, state.usedTicketsCount));
            }
        }

        @Override
        public void onItemRangeChanged(final int positionStart, final int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            // Each range notification is routed through onChanged, since the header depends only
            // on the total count and not on which items changed.
            onChanged();
        }

        @Override
        public void onItemRangeInserted(final int positionStart, final int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(final int positionStart, final int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            onChanged();
        }

        @Override
        public void onItemRangeMoved(final int fromPosition, final int toPosition, final int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            onChanged();
        }
    }
}
