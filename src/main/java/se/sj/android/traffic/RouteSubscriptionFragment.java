/*
 * Shows departures for a route subscription in a pull-to-refresh list, with a remarks banner that
 * slides into view when there are remarks. The subscription comes from the arguments in onCreate;
 * onStart, a pull gesture and a successful edit each call refresh, which cancels any pending call
 * and enqueues a timetable fetch whose result arrives in onSuccess or onError. A successful
 * response passes its location code to the RemarksController and hands the timetable to the
 * adapter state. Both live in the State built by createNewState; the controller is attached to the
 * banner in onViewCreated and torn down in onDestroyView.
 */
package se.sj.android.traffic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsanor.apputils.flows.ICallback;
import com.melsanor.apputils.recyclerview.DividerDecoration;
import com.melsanor.apputils.ui.recyclerview.AdapterState;
import com.melsanor.apputils.ui.recyclerview.IRecyclerViewItemClickListener;

import retrofit2.Call;

import se.sj.android.R;
import se.sj.android.account.RouteSubscriptionDetailsActivity;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.WeakParsedCallback;
import se.sj.android.api.objects.RouteSubscription;
import se.sj.android.api.objects.StationTimeTable;
import se.sj.android.api.objects.Train;
import se.sj.android.api.parameters.TrainTimetableKey;
import se.sj.android.api.services.TrafficApiService;
import se.sj.android.ui.FragmentState;
import se.sj.android.ui.StatefulBaseFragment;
import se.sj.android.util.Parcels;
import se.sj.android.util.PresentationUtils;
import se.sj.android.util.UiUtils;

import timber.log.Timber;

public class RouteSubscriptionFragment extends StatefulBaseFragment<RouteSubscriptionFragment.State> implements ICallback<StationTimeTable>, RemarksController.IListener {

    private static final String ARG_ROUTE_SUBSCRIPTION = "route_subscription";
    /**
     * Request code used when launching the edit screen.
     */
    private static final int REQUEST_EDIT_SUBSCRIPTION = 1;

    private TrafficAdapter mAdapter;
    private RouteSubscription mRouteSubscription;
    /**
     * The timetable request in flight, or null when there is none; cancelCall and onCallComplete
     * both clear it.
     */
    private Call<StationTimeTable> mCall;
    private TrafficApiService mTrafficInfoApiService;

    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.traffic_remarks_bar) View mTrafficRemarks;
    @BindView(R.id.toolbar) Toolbar mToolbar;

    public static RouteSubscriptionFragment newInstance(RouteSubscription routeSubscription) {
        Bundle args = new Bundle(1);
        args.putParcelable(ARG_ROUTE_SUBSCRIPTION, Parcels.wrap(routeSubscription));
        RouteSubscriptionFragment fragment = new RouteSubscriptionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public State createNewState() {
        // A fresh state holds a new remarks controller and a new, empty adapter state.
        return new State(new RemarksController(true));
    }

    @Override
    public void onStop() {
        // Stopping the remarks controller and cancelling the fetch here pairs with onStart, which
        // starts both again.
        super.onStop();
        state.remarksController.onStop();
        cancelCall();
    }

    private void cancelCall() {
        ApiUtils.cancel(mCall);
        mCall = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTrafficInfoApiService = new TrafficApiService(getContext());
        // Read once here; onActivityResult may replace it with the edited subscription, which
        // later refreshes then use.
        mRouteSubscription = Parcels.unwrap(getArguments().getParcelable(ARG_ROUTE_SUBSCRIPTION));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_route_subscription, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // teardown pairs with setup in onViewCreated, and the adapter is dropped because
        // setupRecyclerView builds a new one for the next view.
        state.remarksController.teardown();
        mAdapter = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        commonInitToolbar(mToolbar);

        setupRecyclerView();
        initToolbar();

        // updateRemarks(false) places the banner at once, without animation, to match the
        // controller's current remarks.
        state.remarksController.setup(mTrafficRemarks, this);
        updateRemarks(false);
    }

    private void initToolbar() {
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.route_subscription, menu);
        UiUtils.tintMenuItemsWithToolbarItemColor(menu, mToolbar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Unknown items return false so other handlers still get a chance at them.
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.action_edit: {
                edit();
                break;
            }
            default: {
                handled = false;
            }
        }
        return handled;
    }

    private void edit() {
        startActivityForResult(RouteSubscriptionDetailsActivity.createIntent(getContext(), mRouteSubscription), REQUEST_EDIT_SUBSCRIPTION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On RESULT_OK with an edited subscription, the title, timetable and remarks are all
        // refreshed for it; if the extra is missing, nothing changes.
        switch (resultCode) {
            case Activity.RESULT_OK:
                final Parcelable parcelable = data.getParcelableExtra("se.sj.android.intent.extra.EXTRA_REPEATS");
                if (parcelable != null) {
                    mRouteSubscription = Parcels.unwrap(parcelable);
                    getActivity().setTitle(PresentationUtils.formatRouteSubscriptionTitle(mRouteSubscription));
                    refresh();
                    state.remarksController.refresh();
                }
                break;
            // Result code sent when the subscription was removed
            case 7:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        state.remarksController.onStart();
        // Fetches on every start, not only the first, so returning from another screen reloads the
        // times.
        refresh();
    }

    /* ---------------------------------------- RECYCLER VIEW ---------------------------------------- */

    private void setupRecyclerView() {
        // The adapter reads the adapter state kept in State, which onSuccess later fills with the
        // timetable.
        mAdapter = new TrafficAdapter(mRecyclerView.getContext(), state.adapterState);

        mAdapter.setItemClickListener(new IRecyclerViewItemClickListener<TrafficAdapter.State, RecyclerView.ViewHolder>() {
            @Override
            public void onItemClicked(TrafficAdapter.State state, RecyclerView.ViewHolder holder) {
                // The tapped train's number and date form the key for its details screen.
                final Train item = (Train) state.getAdapterItem(holder.getAdapterPosition());
                startActivity(TrainDetailsActivity.createIntent(getContext(), new TrainTimetableKey(item.trainNumber, item.date)));
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.addItemDecoration(
            new DividerDecoration(mRecyclerView.getContext())
                .setLeftInset(UiUtils.dp2pxSize(getContext(), 72.0F))
        );
        mRecyclerView.setAdapter(mAdapter);

        UiUtils.updateSwipeRefreshAppearance(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refreshes both the remarks and the timetable.
                state.remarksController.refresh();
                refresh();
            }
        });
    }


    /* ---------------------------------------- UPDATE ---------------------------------------- */

    private void refresh() {
        // Any pending call is cancelled first, so only the latest request can deliver a result.
        cancelCall();
        showRefreshing(true);
        // The query uses the subscription's origin station ID and destination location code.
        mCall = mTrafficInfoApiService.fetchStationTimeTablesWithFilter(mRouteSubscription.fromStationID, mRouteSubscription.toStationLocationCode);
        mCall.enqueue(new WeakParsedCallback<>(this));
    }

    private void showRefreshing(final boolean refreshing) {
        if (mSwipeRefreshLayout != null) {
            // The field is checked again inside the posted block because it runs later, and the
            // spinner is only changed when its state differs from the one wanted.
            mSwipeRefreshLayout.post(() -> {
                if (mSwipeRefreshLayout == null || mSwipeRefreshLayout.isRefreshing() == refreshing) {
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(refreshing);
            });
        }
    }

    @Override
    public void onSuccess(final StationTimeTable body) {
        // Called before the null check, so the spinner stops even when the response has no body.
        onCallComplete();

        if (body != null) {
            // The station from the response tells the remarks controller which remarks to track.
            state.remarksController.setStation(body.locationCode);

            // The timetable is applied through an adapter operation rather than written straight
            // into the state.
            mAdapter.addOperation(new AdapterState.Operation<TrafficAdapter.State>() {
                @Override
                public boolean apply(TrafficAdapter.State otherState) {
                    otherState.setTimetable(body);
                    return true;
                }
            });
        }
    }

    @Override
    public void onError(Throwable t) {
        // Errors are only logged; the list keeps whatever data it already shows.
        onCallComplete();

        Timber.e(t, "Failed to fetch station timetable");
    }

    @Override
    public void onRemarksChanged() {
        updateRemarks(true);
    }

    private void updateRemarks(boolean animated) {

        // Translation 0 shows the banner, and a translation equal to its height moves it fully
        // down out of view; with a banner height of 56 px, for example, hidden means translationY
        // 56 and shown means 0.
        boolean visible = state.remarksController.hasRemarks();
        int target;
        if (visible) {
            target = 0;
        } else {
            target = getResources().getDimensionPixelSize(R.dimen.traffic_remarks_banner_height);
        }

        if (animated) {
            // Entering uses a decelerating interpolator and leaving an accelerating one.
            mTrafficRemarks.animate()
                .translationY(target)
                .setInterpolator(visible ? new LinearOutSlowInInterpolator() : new FastOutLinearInInterpolator());
        } else {
            // Any running animation is cancelled first so it cannot overwrite the value set
            // directly on the next line.
            mTrafficRemarks.animate().cancel();
            mTrafficRemarks.setTranslationY(target);
        }
    }

    @OnClick(R.id.traffic_remarks_bar) void showRemarks() {
        // Opens the remarks screen with the controller's current remarks and a fixed title.
        startActivity(RemarksActivity.createIntent(getContext(), state.remarksController.getRemarks(), "Aktuella Störningar"));
    }

    private void onCallComplete() {
        // Shared by success and error: clears the finished call and stops the spinner.
        mCall = null;
        showRefreshing(false);
    }

    /* ---------------------------------------- STATE ---------------------------------------- */

    public static class State extends FragmentState {
        public RemarksController remarksController;
        public TrafficAdapter.State adapterState;

        /**
         * Leaves both fields null; only the other constructor fills them.
         */
        State() {
        }

        public State(RemarksController remarksController) {
            this.remarksController = remarksController;
            this.adapterState = new TrafficAdapter.State();
        }
    }

}
